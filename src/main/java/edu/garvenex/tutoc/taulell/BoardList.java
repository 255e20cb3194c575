package edu.garvenex.tutoc.taulell;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Gson fills boards from a JSON field named "boards".
 */
public class BoardList {
    private ArrayList<Board> boards;

    public ArrayList<Board> getBoardList() {
        return boards;
    }

    /*
    La funció estàtica rep una cadena JSON i retorna un objecte
    BoardList
     */
    public static BoardList JSONtoBoardList(String boardllista) {
        Gson gson = new Gson();
        return gson.fromJson(boardllista, BoardList.class);
    }
}
