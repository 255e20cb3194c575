package edu.garvenex.tutoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import edu.garvenex.tutoc.aplicacio.Applicacio;

public class LoginActivityTest extends ProvaTutoc {

    @Test
    public void signsInAndOpensTheClassrooms() {
        // ProvaTutoc's @Before has already stored a token, so it is cleared here; without this,
        // the assertNotNull below would pass even if sign-in stored nothing.
        Applicacio.getInstance().setToken(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.button1).performClick();
        // The request runs off the main thread, so espera keeps draining the main looper until the
        // activity finishes, or fails after 10 s.
        espera(login::isFinishing);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(AulesActivity.class.getName(), intent.getComponent().getClassName());
        assertNotNull(Applicacio.getInstance().getToken());
    }

    @Test
    public void withoutTheServerShowsTheToastAndStays() {
        // Stops the server that @Before started, so the sign-in request cannot connect.
        servidor.atura();
        Applicacio.getInstance().setToken(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.button1).performClick();
        espera(() -> ShadowToast.getLatestToast() != null);
        assertEquals(login.getString(R.string.Err_necessariConnectar), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // The token was cleared just before the click, so null here shows that the failed attempt
        // stored nothing.
        assertTrue(Applicacio.getInstance().getToken() == null);
    }
}
