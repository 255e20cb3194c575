/*
 * Robolectric tests of the classrooms screen and the single-classroom screen. aules(), from
 * ProvaTutoc, gives the classrooms screen. The tests read its title, rows, row colours and the
 * folder list it leaves in JocProves. They then tap the drawer and buttons and check the intents
 * and toasts that result. The last test opens AulaView directly with a classroom JSON and follows
 * its two buttons.
 */
package edu.garvenex.tutoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import edu.garvenex.tutoc.test.JocProves;

public class AulesActivityTest extends ProvaTutoc {

    @Test
    public void showsTheTutorTheClassroomsAndLoadsTheMail() {
        AulesActivity aules = aules();
        assertEquals("Tutor:Marta Puig", aules.getActionBar().getTitle().toString());
        ListView llista = (ListView) aules.findViewById(R.id.activityAules_llistaAules);
        TextView fila = (TextView) llista.getAdapter().getView(1, null, llista);
        assertEquals("Bases de dades", fila.getText().toString());
        // Each row's background is the classroom's "#RRGGBB" colour passed through
        // Color.parseColor, so here row 1 must carry the green of its JSON.
        assertEquals(Color.parseColor("#2E7D32"), ((ColorDrawable) fila.getBackground()).getColor());
        // Loading the screen also stores the mail folders in JocProves, which CarpetesCorreus
        // later lists; two folders are expected.
        assertEquals(2, JocProves.getInstance().getCarpetes().size());

        Intent intent = clica(llista, 1);
        assertEquals(AulaView.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("AULA").contains("\"id\":\"20\""));
    }

    @Test
    public void drawerOpensTheMailFoldersOrCloses() {
        AulesActivity aules = aules();
        ListView menu = (ListView) aules.findViewById(R.id.left_drawer);
        assertEquals(CarpetesCorreus.class.getName(), clica(menu, 0).getComponent().getClassName());
        // Opening the folders also closes the classrooms screen.
        assertTrue(aules.isFinishing());

        AulesActivity sortir = aules();
        ListView menuSortir = (ListView) sortir.findViewById(R.id.left_drawer);
        // Drawer item 1 starts no activity and only finishes the screen.
        assertNull(clica(menuSortir, 1));
        assertTrue(sortir.isFinishing());
    }

    @Test
    public void classroomsButtonSaysThereIsNoApi() {
        AulesActivity aules = aules();
        aules.findViewById(R.id.activitylogged_btnAules).performClick();
        assertEquals(aules.getString(R.string.Err_noAPI), ShadowToast.getTextOfLatestToast());
        // The button only reports that there is no API and leaves the screen open.
        assertFalse(aules.isFinishing());
    }

    @Test
    public void classroomScreenShowsItAndOpensStudentsAndForum() {
        String aula = "{\"id\":\"20\",\"title\":\"Bases de dades\",\"color\":\"#2E7D32\"}";
        AulaView vista = obre(AulaView.class, ambExtra("AULA", aula));
        TextView nom = (TextView) vista.findViewById(R.id.activityFitxaAula_txtNomAula);
        assertEquals("Bases de dades", nom.getText().toString());
        assertEquals(Color.parseColor("#2E7D32"), ((ColorDrawable) nom.getBackground()).getColor());

        vista.findViewById(R.id.btnAlumne).performClick();
        Intent alumnes = shadowOf(vista).getNextStartedActivity();
        assertEquals(AlumnesLlistaActivity.class.getName(), alumnes.getComponent().getClassName());
        // The classroom JSON is forwarded unchanged, so the exact string is compared.
        assertEquals(aula, alumnes.getStringExtra("AULA"));

        vista.findViewById(R.id.ActivityFitxaAlumne_Forum).performClick();
        Intent forum = shadowOf(vista).getNextStartedActivity();
        assertEquals(BoardListActivity.class.getName(), forum.getComponent().getClassName());
        assertEquals(aula, forum.getStringExtra("AULA"));
    }
}
