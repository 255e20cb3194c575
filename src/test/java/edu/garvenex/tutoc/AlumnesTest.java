/*
 * Robolectric tests of the student screens, built on helpers from ProvaTutoc. The private helpers
 * chain together. alumne opens the student list for a classroom passed as JSON, checks the header
 * and taps a row; fitxa opens the resulting details screen and waits for its photo;
 * fotoDesDelRecurs tells which drawable resource the photo came from. The tests check row
 * contents, the details, the photo placeholder, the send-mail button with and without a token, and
 * the list of sample students.
 */
package edu.garvenex.tutoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import edu.garvenex.tutoc.alumne.Alumne;
import edu.garvenex.tutoc.alumne.llistat_alumnes;
import edu.garvenex.tutoc.aplicacio.Applicacio;
import edu.garvenex.tutoc.bustia.CorreuElectronic;

public class AlumnesTest extends ProvaTutoc {

    private ListView alumnes;

    /** The intent that a click on a student of "Programació I" starts. */
    private Intent alumne(int fila) {
        AlumnesLlistaActivity activitat = obre(AlumnesLlistaActivity.class,
                ambExtra("AULA", "{\"id\":\"10\",\"title\":\"Programació I\",\"color\":\"#1565C0\"}"));
        // The test expects three students in this classroom.
        alumnes = llista(activitat, R.id.activityAlumnesLlistaAlumnes, 3);
        assertEquals("Programació I", text(activitat.findViewById(R.id.activityAlumnes_txtNomAula)));
        Intent intent = clica(alumnes, fila);
        assertEquals(AlumneDetails.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private AlumneDetails fitxa(int fila) {
        AlumneDetails fitxa = obre(AlumneDetails.class, alumne(fila));
        ImageView foto = (ImageView) fitxa.findViewById(R.id.alumnedetails_imatgeAlumne);
        // The photo is not there yet when the screen opens, so the test waits until the image view
        // holds any drawable before reading it.
        espera(() -> foto.getDrawable() != null);
        return fitxa;
    }

    private static int fotoDesDelRecurs(AlumneDetails fitxa) {
        // Returns the resource id the drawable was created from. An image that was not made from a
        // resource gives a value different from the placeholder's.
        return shadowOf(((ImageView) fitxa.findViewById(R.id.alumnedetails_imatgeAlumne)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void studentListRowsShowNameAndIdAndOpenTheDetails() {
        Intent intent = alumne(1);
        View fila = alumnes.getAdapter().getView(1, null, alumnes);
        assertEquals("Pere Vidal Soler", text(fila.findViewById(R.id.nom)));
        assertEquals("1002", text(fila.findViewById(R.id.FitxaAlumneTxtNomAula)));
        assertEquals("1002", new Gson().fromJson(intent.getStringExtra("ALUMNE"), Alumne.class).getId());
    }

    @Test
    public void detailsShowTheStudentAndTheDownloadedPhoto() {
        AlumneDetails fitxa = fitxa(0);
        assertEquals("Anna Serra Roig", text(fitxa.findViewById(R.id.alumnedetails_txtFullNameAlumne)));
        assertEquals("aserra", text(fitxa.findViewById(R.id.alumnedetails_txtUserName)));
        assertEquals("1001", text(fitxa.findViewById(R.id.alumnedetails_txtIdUOC)));
        assertEquals("ca", text(fitxa.findViewById(R.id.alumnedetails_txtIdioma)));
        // Row 0 must show a downloaded photo, not the contact placeholder.
        assertNotEquals(R.drawable.ic_contact, fotoDesDelRecurs(fitxa));
    }

    @Test
    public void missingPhotoShowsThePlaceholder() {
        // Row 2 has no photo, so the screen falls back to ic_contact.
        assertEquals(R.drawable.ic_contact, fotoDesDelRecurs(fitxa(2)));
    }

    @Test
    public void sendButtonOpensTheNewMailToTheStudentOrAsksToSignIn() {
        AlumneDetails fitxa = fitxa(0);
        fitxa.findViewById(R.id.alumnedetails_btnEnviarCorreus).performClick();
        Intent intent = shadowOf(fitxa).getNextStartedActivity();
        assertEquals(MailNewMessage.class.getName(), intent.getComponent().getClassName());
        assertEquals("aserra@garvenex.edu",
                new Gson().fromJson(intent.getStringExtra("MISSATGE"), CorreuElectronic.class).getTo());

        // With the session token cleared, the same button starts no activity and shows the sign-in
        // toast instead.
        Applicacio.getInstance().setToken(null);
        fitxa.findViewById(R.id.alumnedetails_btnEnviarCorreus).performClick();
        assertNull(shadowOf(fitxa).getNextStartedActivity());
        assertEquals(fitxa.getString(R.string.Err_necessariConnectar), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sampleStudentsOpenTheStudentCard() {
        // The three rows and the name checked below match the sample students built in the
        // JocProves constructor; row 1 is the second of them.
        Alumnes alumnes = obre(Alumnes.class, new Intent());
        ListView llista = llista(alumnes, R.id.activityAlumnesLlistaAlumnes, 3);
        Intent intent = clica(llista, 1);
        assertEquals(AlumneView.class.getName(), intent.getComponent().getClassName());
        AlumneView fitxa = obre(AlumneView.class, intent);
        assertEquals("Pere Vidal", text(fitxa.findViewById(R.id.NomAlumne)));

        // Only checks that this list activity builds its ListView.
        assertNotNull(Robolectric.buildActivity(llistat_alumnes.class).setup().get().getListView());
    }
}
