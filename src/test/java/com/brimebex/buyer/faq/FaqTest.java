/*
 * Robolectric tests of the legal-question audio answers and the FAQ screens reached from the home
 * screen. setUp registers the audio file with ShadowMediaPlayer, binds the background player
 * service, and opens a signed-out main screen once its question rows have loaded. The first test
 * plays a category's audio and follows it into a FAQ's detail, where the player keeps playing and
 * both bottom bars show it. The second test goes from the company question list to a category and
 * then to a detail, and checks that each home entry opens the same target. Both tests share the
 * main activity and the player binder kept in fields.
 */
package com.brimebex.buyer.faq;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppConfigLoader;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.home.HomeTest;
import com.brimebex.buyer.service.MediaPlayerService;
import com.brimebex.buyer.ui.login.LoginSmsActivity;
import com.brimebex.buyer.ui.main.MainActivity;
import com.brimebex.buyer.ui.main.lvdatong.faq.FAQSingleListActivity;
import com.brimebex.buyer.ui.main.lvdatong.faq.detail.FAQDetailActivity;
import com.brimebex.buyer.ui.main.media.LawyerMediaListActivity;
import com.brimebex.buyer.ui.main.media.MediaPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static com.brimebex.buyer.TestHost.find;
import static com.brimebex.buyer.TestHost.opens;
import static com.brimebex.buyer.TestHost.row;
import static com.brimebex.buyer.TestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J42: home's legal-question rows open a category's audio answer, which plays in the background player (main's bottom bar too) and follows the user to a FAQ's detail; the FAQ lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: every row of the home is laid out at once
public class FaqTest {

    /**
     * The binder of the bound player service; the screens are checked against its state.
     */
    private MediaPlayerService.MediaPlayerBinder player;

    /**
     * The home screen opened in setUp, which both tests tap from.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        // The host's part: the audio file the player is handed is known to Robolectric's MediaPlayer.
        String audio = AppConfigLoader.getBaseConfig().getHost() + "/files/faq-1-audio.mp3";
        // Robolectric's MediaPlayer only plays sources it knows; MediaInfo(95000, 0) gives a 95000
        // ms duration and no preparation delay, which the screen shows as 01:35.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(95000, 0));
        // Bound before any screen opens, so the player is already available when playback starts.
        player = TestHost.bindPlayer();
        // Signed out, so the consult button later asks for a login.
        AppPrefs.setXAuthToken("");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.idleUntil("the legal-question rows", () -> find(main, "个人法律问题") != null && find(main, "公司法律问题") != null, 10000);
        // HomeTest.settled waits until the home screen has finished loading, so the taps below hit
        // rows that are laid out.
        HomeTest.settled(main);
    }

    @Test
    public void audioAnswerPlaysOnIntoFaqDetail() throws Exception {
        // opens taps the view, checks that the recorded intent targets the given activity and
        // returns it.
        Intent open = opens(main, question("离婚财产如何分割").findViewById(R.id.iv_mediaplayer), MediaPlayerActivity.class);
        assertEquals(1, open.getIntExtra(MediaPlayerActivity.EXTRA_ID, -1));
        Activity media = Robolectric.buildActivity(MediaPlayerActivity.class, open).setup().get();
        // player is null-checked in the lambda, although setUp has already assigned it.
        TestHost.idleUntil("the category's audio playing", () -> player != null && player.isPlaying(), 10000);
        assertEquals("婚姻家庭", ((TextView) media.findViewById(R.id.tv_media)).getText().toString());
        assertEquals("01:35", ((TextView) media.findViewById(R.id.tv_end_time)).getText().toString());

        RecyclerView rows = media.findViewById(R.id.rv_media);
        // Taps the lawyer tab inside the RecyclerView, which loads this category's FAQs.
        tap(rows.findViewById(R.id.fl_media_tab_lawyer));
        TestHost.idleUntil("the category's FAQs", () -> find(media, "婚前房产算共同财产吗？") != null, 10000);
        tap(row(find(media, "婚前房产算共同财产吗？")));
        Intent next = shadowOf(media).getNextStartedActivity();
        assertEquals(FAQDetailActivity.class.getName(), next.getComponent().getClassName());

        Activity detail = Robolectric.buildActivity(FAQDetailActivity.class, next).setup().get();
        TestHost.idleUntil("the FAQ's answers", () -> find(detail, "一般属于个人财产，婚后共同还贷部分另行处理。") != null, 10000);
        View bar = detail.findViewById(R.id.view_media_player_bottom);
        // The bar in the detail screen shows that playback went on past the media screen.
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("婚姻家庭", ((TextView) bar.findViewById(R.id.tv_media_name)).getText().toString());
        assertTrue(player.isPlaying());
        View mainBar = main.findViewById(R.id.view_media_player_bottom);
        // The main screen's bar updates on its own, so it is polled instead of read at once.
        TestHost.idleUntil("main's bottom bar", () -> mainBar.getVisibility() == View.VISIBLE, 5000);
        assertEquals("婚姻家庭", ((TextView) mainBar.findViewById(R.id.tv_media_name)).getText().toString());
        // Pauses the shared player so it does not keep playing after the test.
        player.pause();
    }

    @Test
    public void companyQuestionsListThenCategoryThenDetailConsultAsksLogin() throws Exception {
        Intent open = opens(main, row(find(main, "公司法律问题")).findViewById(R.id.tv_more), LawyerMediaListActivity.class);
        // Type 2 is what the company row puts in the intent.
        assertEquals(2, open.getIntExtra(LawyerMediaListActivity.EXTRA_TYPE, -1));
        Activity questions = Robolectric.buildActivity(LawyerMediaListActivity.class, open).setup().get();
        TestHost.idleUntil("the company categories", () -> find(questions, "合同违约金约定多少合适") != null, 10000);
        // The company list must not contain the personal category's question.
        assertNull(find(questions, "离婚财产如何分割"));
        opens(questions, questions.findViewById(R.id.tv_question_more), FAQSingleListActivity.class);
        // the home's row of the category opens the same list
        Intent category = opens(main, question("电子合同有效吗").findViewById(R.id.tv_question_more), FAQSingleListActivity.class);
        // Here the category id is an int extra, while the FAQ detail's intent_id is read as a
        // string below.
        assertEquals(3, category.getIntExtra("intent_id", -1));
        Activity list = Robolectric.buildActivity(FAQSingleListActivity.class, category).setup().get();
        TestHost.idleUntil("the category's FAQs", () -> find(list, "电子合同有效吗") != null, 10000);
        // A question from another company category must not be in this list.
        assertNull(find(list, "股东会决议的表决规则"));
        tap(row(find(list, "电子合同有效吗")));
        Intent faq = shadowOf(list).getNextStartedActivity();
        // the home's FAQ block opens the same detail
        assertEquals(faq.getStringExtra("intent_id"), opens(main, (View) find(main, "电子合同有效吗").getParent(), FAQDetailActivity.class).getStringExtra("intent_id"));
        Activity detail = Robolectric.buildActivity(FAQDetailActivity.class, faq).setup().get();
        TestHost.idleUntil("the FAQ's answer", () -> find(detail, "可靠的电子签名与手写签名具有同等效力。") != null, 10000);
        // The detail screen shows the question's title with a prefix.
        assertNotNull(find(detail, "FAQ-电子合同有效吗"));
        tap(detail.findViewById(R.id.tv_faq_detail_consult));
        // Signed out since setUp, so asking for a consultation opens the SMS login.
        assertEquals(LoginSmsActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** The home's row of the legal-question category that holds the FAQ with this title. */
    private View question(String faqTitle) {
        // The title's grandparent is the whole category row that holds the media and "more"
        // buttons.
        return (View) find(main, faqTitle).getParent().getParent();
    }
}
