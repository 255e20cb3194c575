package edu.garvenex.tutoc.taulell;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Gson fills folders from a JSON field named "folders".
 */
public class BoardFolderList {
    private ArrayList<BoardFolder> folders;

    public ArrayList<BoardFolder> getFolders() {
        return folders;
    }

    /*
    La funció estàtica rep una cadena JSON i retorna un objecte
    BoardFolderList
     */
    public static BoardFolderList JSONtoFolderList(String carpetallista) {
        Gson gson = new Gson();
        return gson.fromJson(carpetallista, BoardFolderList.class);
    }
}
