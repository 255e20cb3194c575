package edu.garvenex.tutoc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import edu.garvenex.tutoc.api.rest.RESTMethod;
import edu.garvenex.tutoc.aplicacio.Applicacio;
import edu.garvenex.tutoc.test.JocProves;
import universitat.ServidorApi;

/**
 * Test helper: each test gets its own stand-in of the university API, with RESTMethod pointed at it
 * and a token asked for as LoginActivity asks for it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ProvaTutoc {

    protected ServidorApi servidor;

    @Before
    public void iniciaServidor() throws IOException {
        servidor = new ServidorApi(0);
        RESTMethod.urlBase = servidor.adreca();
        Applicacio.getInstance().setToken(RESTMethod.Get("/oauth/token", null));
    }

    @After
    public void aturaServidor() {
        servidor.atura();
    }

    /** Runs the main looper until the condition holds (the AsyncTasks run on real threads). */
    protected static void espera(BooleanSupplier condicio) {
        long limit = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condicio.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < limit);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** AulesActivity after sign-in, once its four tasks are done. */
    protected AulesActivity aules() {
        JocProves.getInstance().setCarpetes(new ArrayList<>());
        JocProves.getInstance().setBustia(new ArrayList<>());
        AulesActivity aules = obre(AulesActivity.class, new Intent());
        llista(aules, R.id.activityAules_llistaAules, 2);
        espera(() -> JocProves.getInstance().getBustia().size() == 2);
        return aules;
    }

    protected static <T extends Activity> T obre(Class<T> classe, Intent intent) {
        return Robolectric.buildActivity(classe, intent).setup().get();
    }

    protected static Intent ambExtra(String clau, String valor) {
        return new Intent().putExtra(clau, valor);
    }

    /** The list with the given id once its adapter has the given number of rows. */
    protected static ListView llista(Activity activitat, int id, int files) {
        ListView llista = (ListView) activitat.findViewById(id);
        espera(() -> llista.getAdapter() != null && llista.getAdapter().getCount() == files);
        return llista;
    }

    protected static String text(View vista) {
        return ((TextView) vista).getText().toString();
    }

    /** Clicks a row and returns the intent that the click started. */
    protected static Intent clica(ListView llista, int fila) {
        llista.performItemClick(null, fila, 0);
        return shadowOf((Activity) llista.getContext()).getNextStartedActivity();
    }
}
