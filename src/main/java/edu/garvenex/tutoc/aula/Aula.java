package edu.garvenex.tutoc.aula;

/**
 * Una aula, tal com l'API la retorna. El color és una cadena "#RRGGBB" per a Color.parseColor.
 */
public class Aula {
    private String id;
    private String title;
    private String color;

    public Aula() {
    }

    public Aula(String id, String title, String color) {
        this.id = id;
        this.title = title;
        this.color = color;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }
}
