/*
 * Builds the mail list rows for an Android list view from a list of CorreuElectronic. Each call
 * inflates the activity_mail layout and fills in date, subject, sender and snippet. The message
 * status picks how the subject is styled and which icon is shown. Count and items come from the
 * list passed to the constructor.
 */
package edu.garvenex.tutoc.bustia;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import edu.garvenex.tutoc.R;

import java.util.ArrayList;

public class adaptadorLlistaMails extends BaseAdapter {
    private final Activity activitat;
    // objecte que conté la llista de correus
    private final ArrayList<CorreuElectronic> bustia;
    public adaptadorLlistaMails(Activity activitat, ArrayList<CorreuElectronic> bustia) {
        super();
        this.activitat=activitat;
        this.bustia=bustia;
    }
    @Override
    public int getCount() {
        return this.bustia.size();
    }
    @Override
    public Object getItem(int position) {
        return this.bustia.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows are told apart only by position.
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater filaInflater=activitat.getLayoutInflater();
        // A new row is inflated on every call and convertView is not reused, so long lists inflate
        // one layout per visible row each time they are drawn.
        View view=filaInflater.inflate(R.layout.activity_mail, null, true);
        // Data Missatge:
        TextView txtDate = (TextView) view.findViewById(R.id.txtDataMail);
        txtDate.setText(this.bustia.get(position).getDate());
        // Subject del Missatge:
        TextView txtSubject = (TextView) view.findViewById(R.id.txtAssumpte);
        String tempString = this.bustia.get(position).getSubject() ;
        // The subject starts as plain text and is replaced by a styled copy only in the unread
        // branch, so a single setText after the branch covers both cases.
        CharSequence subjectText = tempString;
        ImageView logo_mail = (ImageView)view.findViewById(R.id.activity_mail_logomail);
        // Si mail no llegit estat=0
        if (this.bustia.get(position).getStatus()==0) {
            SpannableString spanString = new SpannableString(tempString);
            // Each span covers the whole subject, from 0 to its length with flags 0, so the
            // underline, bold and italic are layered on one range.
            spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
            spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, spanString.length(), 0);
            // Bold and italic are two separate StyleSpan objects on the same range, so the text
            // shows both.
            spanString.setSpan(new StyleSpan(Typeface.ITALIC), 0, spanString.length(), 0);
            subjectText = spanString;
            // per implementar la icona de no llegit
            logo_mail.setImageResource(R.drawable.ic_mail_unread);
        } else {
            // O la icona de llegit
            logo_mail.setImageResource(R.drawable.ic_mail_readed);
        }
        // Set after the icon choice, so the text gets either the plain string or the styled
        // SpannableString.
        txtSubject.setText(subjectText);
        // From (Author del missatge)
        TextView txtFrom = (TextView) view.findViewById(R.id.txtAutor);
        // Sender and snippet are shown as returned, with no label or truncation here.
        txtFrom.setText(this.bustia.get(position).getFrom());
        // snippet correu
        TextView txtSnippet = (TextView) view.findViewById(R.id.txtSnippet);
        txtSnippet.setText(this.bustia.get(position).getSnippet());
        return(view);
    }
}
