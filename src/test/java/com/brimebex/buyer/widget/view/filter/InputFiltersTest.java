/*
 * Checks the input filters on the reset-password fields of a real ReSetPassWordActivity, and on an
 * EditText built alone with EmailInputFilter. Each case sets text and reads back what the filters
 * let through.
 */
package com.brimebex.buyer.widget.view.filter;

import android.content.Intent;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.ui.forgetpassword.ReSetPassWordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The input filters: the reset-password fields drop emoji; the e-mail fields keep only e-mail characters. */
@RunWith(RobolectricTestRunner.class)
public class InputFiltersTest {

    @Test
    public void resetPasswordFieldsDropEmojiAndStopAtTwenty() {
        // The activity is given a phone number and a flow value, since it is started with these
        // extras.
        Intent intent = new Intent().putExtra("PHONE", "13800138000").putExtra("DATA_FLOW", "flow");
        ReSetPassWordActivity screen = Robolectric.buildActivity(ReSetPassWordActivity.class, intent).setup().get();
        TextView one = screen.findViewById(R.id.edt_pass_word_one);
        // The emoji's surrogate pair and the heart with its variation selector are removed, and
        // the ASCII text around them is kept.
        one.setText("abc\uD83D\uDE00123\u2764\uFE0F!");
        assertEquals("abc123!", one.getText().toString());
        // Twenty-three characters are cut to the first twenty.
        one.setText("abcdefghij0123456789xyz");
        assertEquals("abcdefghij0123456789", one.getText().toString());
        TextView two = screen.findViewById(R.id.edt_pass_word_two);
        // The second field also drops the emoji together with the zero-width joiner that follows
        // it.
        two.setText("Pass\uD83D\uDC4D\u200Dword1");
        assertEquals("Password1", two.getText().toString());
    }

    @Test
    public void emailFilterKeepsOnlyEmailCharacters() {
        EditText email = new EditText(RuntimeEnvironment.getApplication());
        // The filters are set here directly, with a 50-character limit, and no activity is
        // involved.
        email.setFilters(new InputFilter[]{new EmailInputFilter(), new InputFilter.LengthFilter(50)});
        // The Chinese name, the space and the emoji are removed, which leaves only the address.
        email.setText("张三 a.b+c@mail.example.com\uD83D\uDE00");
        assertEquals("a.b+c@mail.example.com", email.getText().toString());
        // Every symbol allowed in an e-mail local part is kept.
        email.setText("x!#$%&'*+-/=?^_`{|}~y@z.cn");
        assertEquals("x!#$%&'*+-/=?^_`{|}~y@z.cn", email.getText().toString());
    }
}
