/*
 * Converts an HTML string to a Spanned: it parses the string with TagSoup under one shared
 * HTMLSchema and hands the parser, flags, image getter and tag handler to HtmlToSpannedConverter.
 */
package com.zzhoujay.html;

import android.text.Html.ImageGetter;
import android.text.Html.TagHandler;
import android.text.Spanned;

import org.ccil.cowan.tagsoup.HTMLSchema;
import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public class Html {

    @Deprecated
    public static Spanned fromHtml(String source) {
        return fromHtml(source, 0, null, null);
    }

    public static Spanned fromHtml(String source, int flags, ImageGetter imageGetter, TagHandler tagHandler) {
        Parser parser = new Parser();
        try {
            // The schema property's SAX exceptions are rethrown unchecked, so callers need no
            // catch.
            parser.setProperty(Parser.schemaProperty, HtmlParser.schema);
        } catch (SAXNotRecognizedException e) {
            throw new RuntimeException(e);
        } catch (SAXNotSupportedException e) {
            throw new RuntimeException(e);
        }
        return new HtmlToSpannedConverter(source, imageGetter, tagHandler, parser, flags).convert();

    }

    /**
     * The holder class builds the schema once, on first use.
     */
    private static class HtmlParser {
        private static final HTMLSchema schema = new HTMLSchema();
    }
}
