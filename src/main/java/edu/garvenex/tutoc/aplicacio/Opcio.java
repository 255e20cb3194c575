package edu.garvenex.tutoc.aplicacio;

/**
 * The sync and Wi-Fi flags start false, and idioma and pare start null until set; segons_llegit is
 * the only field with a non-default start value.
 */
public class Opcio {
    private boolean autosincronitzacio;
    private boolean nomesWIFI;
    private boolean sincro_alumnes;
    private boolean sincro_email;
    private boolean sincro_calendari;
    private boolean sincro_taulell;
    private String idioma;
    /**
     * Back reference to the owning application, set only through setPare.
     */
    private Applicacio pare;

    private int segons_llegit = 3; // El temps de segons en què un email es capgira a llegit

    public boolean isAutosincronitzacio() {
        return autosincronitzacio;
    }

    public void setAutosincronitzacio(boolean autosincronitzacio) {
        this.autosincronitzacio = autosincronitzacio;
    }

    public boolean isNomesWIFI() {
        return nomesWIFI;
    }

    public void setNomesWIFI(boolean nomesWIFI) {
        this.nomesWIFI = nomesWIFI;
    }

    public boolean isSincro_alumnes() {
        return sincro_alumnes;
    }

    public void setSincro_alumnes(boolean sincro_alumnes) {
        this.sincro_alumnes = sincro_alumnes;
    }

    public boolean isSincro_email() {
        return sincro_email;
    }

    public void setSincro_email(boolean sincro_email) {
        this.sincro_email = sincro_email;
    }

    public boolean isSincro_calendari() {
        return sincro_calendari;
    }

    public void setSincro_calendari(boolean sincro_calendari) {
        this.sincro_calendari = sincro_calendari;
    }

    public boolean isSincro_taulell() {
        return sincro_taulell;
    }

    public void setSincro_taulell(boolean sincro_taulell) {
        this.sincro_taulell = sincro_taulell;
    }

    public String getIdioma() {
        return idioma;
    }

    public void setIdioma(String idioma) {
        this.idioma = idioma;
    }

    public int getSegons_llegit() {
        return segons_llegit;
    }

    /**
     * Any int is accepted here, including zero or negative values; nothing keeps it within a
     * range.
     */
    public void setSegons_llegit(int segons_llegit) {
        this.segons_llegit = segons_llegit;
    }

    public Applicacio getPare() {
        return pare;
    }

    public void setPare(Applicacio pare) {
        this.pare = pare;
    }

    /*
    Nom Accnió: carregarOpcions
    Descripció: Procediment que carrega les opcions
     */
    public void carregarOpcions(){
    // cal definir les actuacions en cas de canvi
        return;
    }

    /*
    Nom Accnió: guardarOpcions
    Descripció: Procediment que guarda les opcions
     */
    public void guardarOpcions(){
    // cal definir les actuacions en cas de canvi
        return;
    }

    /*
    Nom Accnió: obtenirOpcions
    Descripció: Procediment que obté els valors guardats com les Opcions
     */
    public void obtenirOpcions(){
    // cal definir les actuacions en cas de canvi
        return;
    }
}
