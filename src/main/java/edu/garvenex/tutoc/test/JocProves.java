/*
 * Keeps the app's sample data in one eagerly created instance. The constructor builds a fixed set
 * of three students and two classrooms; mail folders and mail are stored later by other screens
 * through the setters. The getters hand out the lists themselves, so a caller that adds to one
 * changes what every later reader sees.
 */
package edu.garvenex.tutoc.test;

import edu.garvenex.tutoc.alumne.Alumne;
import edu.garvenex.tutoc.aula.Aula;
import edu.garvenex.tutoc.bustia.CorreuElectronic;
import edu.garvenex.tutoc.bustia.CorreuElectronicCarpeta;

import java.util.ArrayList;

/**
 * El joc de proves de l'aplicació, en memòria (singleton): uns quants alumnes i aules d'exemple, i
 * les carpetes de correu i els correus no llegits que AulesActivity hi desa.
 */
public class JocProves {
    private static final JocProves instancia = new JocProves();

    private final ArrayList<Alumne> alumnes = new ArrayList<Alumne>();
    private final ArrayList<Aula> aules = new ArrayList<Aula>();
    /**
     * Not final, unlike the sample lists: setCarpetes replaces the whole list, so a screen that
     * already holds the old list keeps showing it.
     */
    private ArrayList<CorreuElectronicCarpeta> carpetes = new ArrayList<CorreuElectronicCarpeta>();
    private ArrayList<CorreuElectronic> bustia = new ArrayList<CorreuElectronic>();

    private JocProves() {
        alumnes.add(new Alumne("1", "Anna Serra"));
        alumnes.add(new Alumne("2", "Pere Vidal"));
        alumnes.add(new Alumne("3", "Laia Font"));
        aules.add(new Aula("1", "Aula de proves A", "#1565C0"));
        aules.add(new Aula("2", "Aula de proves B", "#2E7D32"));
    }

    public static JocProves getInstance() {
        return instancia;
    }

    public ArrayList<Alumne> getAlumnes() {
        return alumnes;
    }

    public ArrayList<Aula> getAules() {
        return aules;
    }

    public ArrayList<CorreuElectronicCarpeta> getCarpetes() {
        return carpetes;
    }

    public void setCarpetes(ArrayList<CorreuElectronicCarpeta> carpetes) {
        this.carpetes = carpetes;
    }

    public ArrayList<CorreuElectronic> getBustia() {
        return bustia;
    }

    public void setBustia(ArrayList<CorreuElectronic> bustia) {
        this.bustia = bustia;
    }
}
