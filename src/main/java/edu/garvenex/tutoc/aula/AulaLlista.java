package edu.garvenex.tutoc.aula;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Gson fills classrooms from a JSON field named "classrooms"; without that field the list stays
 * null.
 */
public class AulaLlista {
    private ArrayList<Aula> classrooms;

    public ArrayList<Aula> getClassrooms() {
        return classrooms;
    }

    public void setClassrooms(ArrayList<Aula> aules) {
        this.classrooms = aules;
    }

    /*
    La funció estàtica rep una cadena JSON i retorna un objecte
    AulaLlista
     */
    public static AulaLlista JSONtoClassroomList(String aulallista){
        Gson gson = new Gson();
        // A null or empty input gives null.
        return gson.fromJson(aulallista, AulaLlista.class);
    }

}
