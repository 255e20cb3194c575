/*
 * Signs the user in. The login button starts a background request for a token. Only when a
 * non-empty token comes back is it stored in Applicacio, where later REST calls read it; then
 * AulesActivity opens and this screen closes.
 */
package edu.garvenex.tutoc;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import edu.garvenex.tutoc.api.rest.RESTMethod;
import edu.garvenex.tutoc.aplicacio.Applicacio;

/**
 * Pantalla d'inici: demana un token al servei d'identificació, el desa a Applicacio i obre
 * AulesActivity.
 */
public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    public void onBtnLogin(View v) {
        new getTokenTask().execute();
    }

    private class getTokenTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // No token exists yet, so null is passed and RESTMethod sends no Authorization header.
            // A failed call also comes back as null and ends at the toast below.
            return RESTMethod.Get("/oauth/token", null);
        }

        @Override
        protected void onPostExecute(String token) {
            super.onPostExecute(token);
            if (token == null || token.isEmpty()) {
                Toast.makeText(getApplicationContext(), getString(R.string.Err_necessariConnectar), Toast.LENGTH_SHORT).show();
                return;
            }
            Applicacio.getInstance().setToken(token);
            startActivity(new Intent(LoginActivity.this, AulesActivity.class));
            // Finishing removes the login screen from the back stack, so Back from the classrooms
            // does not return here.
            finish();
        }
    }
}
