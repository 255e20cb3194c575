/*
 * Wraps a JSON object whose "folders" array Gson maps, by field name, onto a list of
 * CorreuElectronicCarpeta. The static factory is the only place the text is parsed.
 */
package edu.garvenex.tutoc.bustia;

import com.google.gson.Gson;

import java.util.ArrayList;

public class CarpetaCorreuElectronicLlista {
    private ArrayList<CorreuElectronicCarpeta> folders;

    public ArrayList<CorreuElectronicCarpeta> getFolders() {
        return folders;
    }

    public void setFolders(ArrayList<CorreuElectronicCarpeta> folders) {
        this.folders = folders;
    }

    /*
        La funció estàtica rep una cadena JSON i retorna un objecte
        CarpetaCorreuElectronicLlista
         */
    public static CarpetaCorreuElectronicLlista JSONtoFolderList(String correuelectronicCarpetallista){
        Gson gson = new Gson();
        // Gson returns null for null or empty input and throws JsonSyntaxException for malformed
        // JSON; when the "folders" key is absent, the list stays null.
        return gson.fromJson(correuelectronicCarpetallista, CarpetaCorreuElectronicLlista.class);
    }
}
