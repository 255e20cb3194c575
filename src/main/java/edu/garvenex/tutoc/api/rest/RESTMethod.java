package edu.garvenex.tutoc.api.rest;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Crides HTTP a l'API REST de la universitat. Cada crida envia el token de la sessió a la
 * capçalera Authorization i retorna el cos de la resposta, o null si la crida no ha reeixit.
 */
public class RESTMethod {

    /** Adreça base de l'API; els tests l'apunten al seu propi substitut. */
    public static String urlBase = "http://localhost:8080";

    public static String Get(String path, String token) {
        return crida("GET", path, token, null);
    }

    /** Envia el JSON donat com a cos d'un POST. */
    public static String Post(String path, String token, String json) {
        return crida("POST", path, token, json);
    }

    private static String crida(String metode, String path, String token, String json) {
        try {
            HttpURLConnection connexio = (HttpURLConnection) new URL(urlBase + path).openConnection();
            connexio.setRequestMethod(metode);
            if (token != null) {
                connexio.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (json != null) {
                connexio.setDoOutput(true);
                connexio.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream sortida = connexio.getOutputStream();
                sortida.write(json.getBytes("UTF-8"));
                sortida.close();
            }
            int codi = connexio.getResponseCode();
            if (codi / 100 != 2) {
                Log.w("RESTMethod", metode + " " + path + ": " + codi);
                return null;
            }
            InputStream entrada = connexio.getInputStream();
            Scanner lector = new Scanner(entrada, "UTF-8").useDelimiter("\\A");
            String resultat = lector.hasNext() ? lector.next() : "";
            lector.close();
            return resultat;
        } catch (IOException e) {
            Log.e("RESTMethod", metode + " " + path + ": " + e);
            return null;
        }
    }
}
