/*
 * Shows a static page whose body text is built from an HTML string.
 */
package fennotra;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.TextView;

public class HomePage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_page);
        setBodyText();
    }
    private void setBodyText(){
        TextView tv = (TextView)findViewById(R.id.bodytext);
        // fromHtml turns each <br/> into a line break, so the fifteen lines appear with a blank
        // line between each pair.
        tv.setText(Html.fromHtml("Line 1<br/><br/>Line 2<br/><br/>Line 3<br/><br/>Line 4<br/><br/>Line 5<br/><br/>Line 6<br/><br/>Line 7<br/><br/>Line 8<br/><br/>Line 9<br/><br/>Line 10<br/><br/>Line 11<br/><br/>Line 12<br/><br/>Line 13<br/><br/>Line 14<br/><br/>Line 15<br/><br/>"));
    }

}
