package edu.garvenex.tutoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import edu.garvenex.tutoc.taulell.BoardFolderMessage;

public class TaulellsTest extends ProvaTutoc {

    /**
     * The classroom extra as raw JSON; the assertEquals checks on the AULA extra need the
     * activities to pass this exact text on.
     */
    private static final String AULA = "{\"id\":\"10\",\"title\":\"Programació I\",\"color\":\"#1565C0\"}";

    /** BoardListActivity of "Programació I": the intent its only board starts. */
    private Intent taulell() {
        BoardListActivity activitat = obre(BoardListActivity.class, ambExtra("AULA", AULA));
        assertEquals("Programació I", text(activitat.findViewById(R.id.activity_carpetes_correus_Carpetes)));
        // The boards load asynchronously, so llista waits until the adapter holds exactly one row;
        // any other count fails with a timeout after 10 s.
        ListView llista = llista(activitat, R.id.boardlist_llistataulells, 1);
        assertEquals("Fòrum de l'assignatura", text(llista.getAdapter().getView(0, null, llista)));
        // clica returns the next activity Robolectric recorded as started, which is null if the
        // click started nothing.
        return clica(llista, 0);
    }

    /** FolderBoardList_Activity of that board: the intent its first folder starts. */
    private Intent carpeta() {
        // Opening with the intent from taulell() means a failure there also fails every test that
        // uses carpeta().
        FolderBoardList_Activity activitat = obre(FolderBoardList_Activity.class, taulell());
        assertEquals("Taulell: Fòrum de l'assignatura", text(activitat.findViewById(R.id.folderboardlisttxtNomTaulell)));
        assertEquals("Aula:Programació I", text(activitat.findViewById(R.id.folderboardlisttxtNomAula)));
        // Two folders are awaited; row 1 is checked by name, and row 0 is the one clicked.
        ListView llista = llista(activitat, R.id.folderboardlistListViewllistaCarpetes, 2);
        assertEquals("Avisos", text(llista.getAdapter().getView(1, null, llista)));
        return clica(llista, 0);
    }

    /** The messages of that folder: the intent its second message starts. */
    private Intent missatge() {
        MesaggesFolderBoard_activity activitat = obre(MesaggesFolderBoard_activity.class, carpeta());
        ListView llista = llista(activitat, R.id.messagesfolderboard_llistamissatge, 2);
        // Message rows are layouts rather than plain TextViews, so the subject is read through
        // txtAssumpte before text() casts it.
        assertEquals("Dubte sobre la PAC1",
                text(llista.getAdapter().getView(0, null, llista).findViewById(R.id.txtAssumpte)));
        // Row 1 is the second message, whose subject "Entorn de treball" the later tests read back
        // from MISSATGE.
        return clica(llista, 1);
    }

    @Test
    public void boardListOpensTheBoardWithItsClassroom() {
        Intent intent = taulell();
        assertEquals(FolderBoardList_Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(AULA, intent.getStringExtra("AULA"));
        // TAULELL is a serialized board whose full text is not pinned, so only its id is checked.
        assertTrue(intent.getStringExtra("TAULELL").contains("\"id\":\"71\""));
    }

    @Test
    public void boardFoldersOpenTheFolderMessages() {
        Intent intent = carpeta();
        assertEquals(MesaggesFolderBoard_activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(AULA, intent.getStringExtra("AULA"));
        assertTrue(intent.getStringExtra("TAULELL").contains("\"id\":\"71\""));
        assertTrue(intent.getStringExtra("CARPETA").contains("\"id\":\"711\""));
    }

    @Test
    public void folderMessagesOpenTheMessage() {
        Intent intent = missatge();
        assertEquals(BoardMessageDetails.class.getName(), intent.getComponent().getClassName());
        // MISSATGE is JSON for a BoardFolderMessage; parsing it back checks the subject without
        // depending on field order or extra fields.
        assertEquals("Entorn de treball",
                new Gson().fromJson(intent.getStringExtra("MISSATGE"), BoardFolderMessage.class).getSubject());
    }

    @Test
    public void messageDetailsShowItAndReplyOrDelete() {
        BoardMessageDetails detall = obre(BoardMessageDetails.class, missatge());
        assertEquals("Entorn de treball", text(detall.findViewById(R.id.BoardMessageDetails_txtSubject)));
        assertEquals("2026-10-03 18:40", text(detall.findViewById(R.id.BoardMessageDetails_Data)));
        assertEquals("pvidal@garvenex.edu", text(detall.findViewById(R.id.BoardMessageDetails_Autor)));
        assertEquals("mpuig@garvenex.edu", text(detall.findViewById(R.id.BoardMessageDetails_Para)));
        assertEquals("Quin compilador hem de fer servir?", text(detall.findViewById(R.id.BoardMessageDetails_txtBody)));

        detall.findViewById(R.id.boardmessagedetails_btnrespondre).performClick();
        Intent intent = shadowOf(detall).getNextStartedActivity();
        assertEquals(BoardNewMessage.class.getName(), intent.getComponent().getClassName());
        BoardFolderMessage resposta = new Gson().fromJson(intent.getStringExtra("MISSATGE"), BoardFolderMessage.class);
        // The reply subject is "RE:" followed by the original subject with no space, and its
        // recipient is the original author shown above.
        assertEquals("RE:Entorn de treball", resposta.getSubject());
        assertEquals("pvidal@garvenex.edu", resposta.getTo());

        detall.findViewById(R.id.boardmessagedetails_btnDelete).performClick();
        // Delete is checked only through the Err_noAPI toast it leaves.
        assertEquals(detall.getString(R.string.Err_noAPI), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newMessageConfirmsAndRefusesABlankRecipient() {
        // Opened directly instead of through the chain; a hand-written MISSATGE with only subject
        // and to is enough to prefill both fields.
        BoardNewMessage nou = obre(BoardNewMessage.class,
                ambExtra("MISSATGE", "{\"subject\":\"RE:Dubte\",\"to\":\"aserra@garvenex.edu\"}"));
        EditText para = (EditText) nou.findViewById(R.id.BoardNewMessage_edtPara);
        assertEquals("RE:Dubte", text(nou.findViewById(R.id.BoardNewMessage_edtSubject)));
        assertEquals("aserra@garvenex.edu", text(para));

        nou.findViewById(R.id.BoardNewMessage_btnEnviar).performClick();
        // Send first asks for confirmation, so the latest dialog is that confirmation.
        AlertDialog confirmacio = ShadowAlertDialog.getLatestAlertDialog();
        confirmacio.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets the dismiss take effect before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirmacio.isShowing());
        // Answering no leaves the recipient field as it was.
        assertEquals("aserra@garvenex.edu", text(para));

        // Three spaces are not empty text, so the expected error shows that a recipient made only
        // of spaces counts as missing.
        para.setText("   ");
        nou.findViewById(R.id.BoardNewMessage_btnEnviar).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the positive answer, the latest dialog is the error dialog rather than the
        // confirmation.
        assertEquals(nou.getString(R.string.Err_MissatgeNouSenseDestinatari),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(nou.isFinishing());
    }

    @Test
    public void newMessageClosesOnCancelAndBack() {
        // Only a subject and no recipient; cancel and back do not need one.
        String missatge = "{\"subject\":\"RE:Dubte\"}";
        BoardNewMessage nou = obre(BoardNewMessage.class, ambExtra("MISSATGE", missatge));
        nou.findViewById(R.id.BoardNewMessage_btnCancela).performClick();
        assertTrue(nou.isFinishing());

        // A second instance is needed because the first is already finishing after cancel.
        BoardNewMessage enrere = obre(BoardNewMessage.class, ambExtra("MISSATGE", missatge));
        // Calls onKeyDown directly with a back key-down event rather than going through dispatch.
        enrere.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(enrere.isFinishing());
    }
}
