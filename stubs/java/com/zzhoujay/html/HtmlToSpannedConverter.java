/*
 * Runs as the SAX content handler of the given tagsoup Parser: convert() registers itself, parses
 * the source, then drops any trailing line breaks. startElement pushes a Mark holding the current
 * output length and the tag's spans, and endElement closes the innermost open Mark of the same
 * name, setting its spans from that start to the current end, so nested tags of one name pair up
 * last-in first-out. blockBreak tops up the line breaks around blocks to the count needed instead
 * of stacking them.
 */
package com.zzhoujay.html;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html.ImageGetter;
import android.text.Html.TagHandler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in piece of the zzhoujay Html library (the library is not served): the converter
 * Html.fromHtml hands the source and a tagsoup Parser to. convert() parses the HTML and builds a
 * Spanned: br and blocks (p, div, h1-h6, ul, ol, li, blockquote) break lines, runs of white space
 * become one space, and b/strong, i/em/cite/dfn, u, s/strike/del, sup, sub, big, small, tt, font
 * (color, face), span (style color), h1-h6, a (href), li and blockquote get their spans. img goes
 * through the ImageGetter; any other tag goes to the TagHandler.
 */
class HtmlToSpannedConverter extends DefaultHandler {

    private static final Pattern STYLE_COLOR = Pattern.compile("(?:^|;)\\s*color\\s*:\\s*([^;]+)");
    private static final float[] HEADING_SIZES = {1.5f, 1.4f, 1.3f, 1.2f, 1.1f, 1f};

    private final String source;
    private final ImageGetter imageGetter;
    private final TagHandler tagHandler;
    private final Parser reader;
    private final int flags;
    private final SpannableStringBuilder out = new SpannableStringBuilder();
    private final List<Mark> marks = new ArrayList<>();

    HtmlToSpannedConverter(String source, ImageGetter imageGetter, TagHandler tagHandler, Parser reader, int flags) {
        this.source = source;
        this.imageGetter = imageGetter;
        this.tagHandler = tagHandler;
        this.reader = reader;
        this.flags = flags;
    }

    Spanned convert() {
        reader.setContentHandler(this);
        try {
            reader.parse(new InputSource(new StringReader(source)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        int end = out.length();
        while (end > 0 && out.charAt(end - 1) == '\n') {
            end--;
        }
        out.delete(end, out.length());
        return out;
    }

    @Override
    public void startElement(String uri, String tag, String qName, Attributes attributes) {
        if (tag.equals("br")) {
            out.append('\n');
        } else if (tag.equals("p")) {
            // FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH (1) asks for one line break instead of two.
            blockBreak((flags & 1) != 0 ? 1 : 2);
            mark(tag);
        } else if (tag.equals("div") || tag.equals("ul") || tag.equals("ol")) {
            blockBreak(1);
            mark(tag);
        } else if (tag.equals("li")) {
            blockBreak(1);
            mark(tag, new BulletSpan());
        } else if (tag.equals("blockquote")) {
            blockBreak(1);
            mark(tag, new QuoteSpan());
        } else if (tag.length() == 2 && tag.charAt(0) == 'h' && tag.charAt(1) >= '1' && tag.charAt(1) <= '6') {
            blockBreak(1);
            mark(tag, new RelativeSizeSpan(HEADING_SIZES[tag.charAt(1) - '1']), new StyleSpan(Typeface.BOLD));
        } else if (tag.equals("b") || tag.equals("strong")) {
            mark(tag, new StyleSpan(Typeface.BOLD));
        } else if (tag.equals("i") || tag.equals("em") || tag.equals("cite") || tag.equals("dfn")) {
            mark(tag, new StyleSpan(Typeface.ITALIC));
        } else if (tag.equals("u")) {
            mark(tag, new UnderlineSpan());
        } else if (tag.equals("s") || tag.equals("strike") || tag.equals("del")) {
            mark(tag, new StrikethroughSpan());
        } else if (tag.equals("sup")) {
            mark(tag, new SuperscriptSpan());
        } else if (tag.equals("sub")) {
            mark(tag, new SubscriptSpan());
        } else if (tag.equals("big")) {
            mark(tag, new RelativeSizeSpan(1.25f));
        } else if (tag.equals("small")) {
            mark(tag, new RelativeSizeSpan(0.8f));
        } else if (tag.equals("tt")) {
            mark(tag, new TypefaceSpan("monospace"));
        } else if (tag.equals("font")) {
            String face = attributes.getValue("face");
            mark(tag, colorSpan(attributes.getValue("color")), face == null ? null : new TypefaceSpan(face));
        } else if (tag.equals("span")) {
            String style = attributes.getValue("style");
            Matcher matcher = STYLE_COLOR.matcher(style == null ? "" : style);
            mark(tag, matcher.find() ? colorSpan(matcher.group(1).trim()) : null);
        } else if (tag.equals("a")) {
            String href = attributes.getValue("href");
            mark(tag, href == null ? null : new URLSpan(href));
        } else if (tag.equals("img")) {
            Drawable drawable = imageGetter == null ? null : imageGetter.getDrawable(attributes.getValue("src"));
            if (drawable != null) {
                int start = out.length();
                out.append('\uFFFC');
                out.setSpan(new ImageSpan(drawable, attributes.getValue("src")), start, out.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (tagHandler != null) {
            tagHandler.handleTag(true, tag, out, reader);
        }
    }

    @Override
    public void endElement(String uri, String tag, String qName) {
        if (tag.equals("p")) {
            unmark(tag);
            blockBreak((flags & 1) != 0 ? 1 : 2);
        } else if (tag.equals("div") || tag.equals("ul") || tag.equals("ol") || tag.equals("li")
                || tag.equals("blockquote") || (tag.length() == 2 && tag.charAt(0) == 'h' && tag.charAt(1) >= '1' && tag.charAt(1) <= '6')) {
            unmark(tag);
            blockBreak(1);
        } else if (!tag.equals("br") && !tag.equals("img") && !unmark(tag) && tagHandler != null) {
            tagHandler.handleTag(false, tag, out, reader);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        for (int k = start; k < start + length; k++) {
            char c = ch[k];
            if (Character.isWhitespace(c)) {
                int last = out.length() - 1;
                if (last >= 0 && out.charAt(last) != ' ' && out.charAt(last) != '\n') {
                    out.append(' ');
                }
            } else {
                out.append(c);
            }
        }
    }

    /** Ends the text so far with at least this many line breaks (none at the very start). */
    private void blockBreak(int lines) {
        int end = out.length();
        if (end == 0) {
            return;
        }
        if (out.charAt(end - 1) == ' ') {
            out.delete(end - 1, end);
        }
        int have = 0;
        while (have < out.length() && out.charAt(out.length() - 1 - have) == '\n') {
            have++;
        }
        for (; have < lines; have++) {
            out.append('\n');
        }
    }

    private static ForegroundColorSpan colorSpan(String color) {
        try {
            return color == null ? null : new ForegroundColorSpan(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private void mark(String tag, Object... spans) {
        marks.add(new Mark(tag, out.length(), spans));
    }

    /** Closes the innermost open tag of this name, spanning its text; false when none is open. */
    private boolean unmark(String tag) {
        for (int k = marks.size() - 1; k >= 0; k--) {
            Mark mark = marks.get(k);
            if (mark.tag.equals(tag)) {
                marks.remove(k);
                for (Object span : mark.spans) {
                    if (span != null && out.length() > mark.start) {
                        out.setSpan(span, mark.start, out.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                return true;
            }
        }
        return false;
    }

    private static class Mark {
        final String tag;
        final int start;
        final Object[] spans;

        Mark(String tag, int start, Object[] spans) {
            this.tag = tag;
            this.start = start;
            this.spans = spans;
        }
    }
}
