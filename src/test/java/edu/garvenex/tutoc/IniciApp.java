package edu.garvenex.tutoc;

import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import edu.garvenex.tutoc.aplicacio.Applicacio;

/**
 * The README's start command (not a test; the default test run leaves it out): starts the API's
 * stand-in, signs in through LoginActivity and prints what the classrooms screen shows.
 */
public class IniciApp extends ProvaTutoc {

    @Test
    public void inicia() {
        Applicacio.getInstance().setToken(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.button1).performClick();
        espera(login::isFinishing);
        AulesActivity aules = obre(AulesActivity.class, shadowOf(login).getNextStartedActivity());
        ListView llista = (ListView) aules.findViewById(R.id.activityAules_llistaAules);
        espera(() -> llista.getAdapter() != null && aules.getActionBar().getTitle().toString().startsWith("Tutor:"));
        System.out.println(aules.getActionBar().getTitle());
        for (int i = 0; i < llista.getAdapter().getCount(); i++) {
            System.out.println("  " + ((TextView) llista.getAdapter().getView(i, null, llista)).getText());
        }
    }
}
