/*
 * Walks the cleaned tree depth first, appending text to one builder and marking each tag's range
 * with spans once its children are in. Block tags put a break before and after their content, but
 * newLine never doubles one, so only p and br can produce blank lines. fromHtml then trims the
 * trailing white space that the last block leaves behind.
 */
package com.valvoria.htmlspan;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import org.htmlcleaner.ContentNode;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.TagNode;
import org.htmlcleaner.Utils;

/**
 * Turns HTML into styled text: the cleaner parses the markup (its properties decide what is
 * pruned), and each tag becomes spans on the text it holds: b/strong, i/em, u, s/strike/del,
 * a href (a link), font color, h1-h6, and the line breaks of br, p, div and li.
 */
public class HtmlSpanner {

    /**
     * The scales for h1 to h6 in order, indexed by the heading digit minus one; h3 gives 1.3.
     */
    private static final float[] HEADER_SIZES = {1.5f, 1.4f, 1.3f, 1.2f, 1.1f, 1f};

    private final HtmlCleaner htmlCleaner;

    public HtmlSpanner(HtmlCleaner htmlCleaner) {
        this.htmlCleaner = htmlCleaner;
    }

    public Spannable fromHtml(String html) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null input is cleaned as empty text, which gives an empty result.
        handleContent(builder, htmlCleaner.clean(html == null ? "" : html));
        // Blocks leave a line break behind; the text keeps none at its ends.
        int end = builder.length();
        while (end > 0 && Character.isWhitespace(builder.charAt(end - 1))) {
            end--;
        }
        builder.delete(end, builder.length());
        return builder;
    }

    private void handleContent(SpannableStringBuilder builder, TagNode node) {
        // Children that are neither a ContentNode nor a TagNode are skipped.
        for (Object child : node.getAllChildren()) {
            if (child instanceof ContentNode) {
                appendText(builder, ((ContentNode) child).getContent());
            } else if (child instanceof TagNode) {
                handleTag(builder, (TagNode) child);
            }
        }
    }

    private void appendText(SpannableStringBuilder builder, String raw) {
        // Entities become their characters; runs of white space become one space.
        String text = Utils.deserializeEntities(raw, true).replaceAll("[ \\t\\n\\r\\f]+", " ");
        // A space at a line start, or after another space, is dropped, as a browser does.
        if (text.startsWith(" ") && (builder.length() == 0
                || builder.charAt(builder.length() - 1) == ' '
                || builder.charAt(builder.length() - 1) == '\n')) {
            // For example, text " b" after "a " appends just "b", so only one space remains
            // between them.
            text = text.substring(1);
        }
        builder.append(text);
    }

    private void handleTag(SpannableStringBuilder builder, TagNode node) {
        // Names are compared in lower case, and a nameless node is handled as an unknown inline
        // tag whose children still come through.
        String name = node.getName() == null ? "" : node.getName().toLowerCase();
        if ("br".equals(name)) {
            builder.append('\n');
            return;
        }
        // ul and ol only add line breaks; their li children add the bullets.
        boolean block = name.equals("p") || name.equals("div") || name.equals("li")
                || name.equals("ul") || name.equals("ol") || name.matches("h[1-6]");
        if (block) {
            newLine(builder);
        }
        if ("li".equals(name)) {
            builder.append("\u2022 ");
        }
        // start is taken after the leading break and the bullet, so neither of them is styled.
        int start = builder.length();
        handleContent(builder, node);
        int end = builder.length();
        // A tag that added no text, such as an empty b, gets no span.
        if (end > start) {
            switch (name) {
                case "b":
                case "strong":
                    setSpan(builder, new StyleSpan(Typeface.BOLD), start, end);
                    break;
                case "i":
                case "em":
                    setSpan(builder, new StyleSpan(Typeface.ITALIC), start, end);
                    break;
                case "u":
                    setSpan(builder, new UnderlineSpan(), start, end);
                    break;
                case "s":
                case "strike":
                case "del":
                    setSpan(builder, new StrikethroughSpan(), start, end);
                    break;
                case "a":
                    String href = node.getAttributeByName("href");
                    // An a without an href keeps its text, unlinked.
                    if (href != null) {
                        setSpan(builder, new URLSpan(href), start, end);
                    }
                    break;
                case "font":
                    String color = node.getAttributeByName("color");
                    if (color != null) {
                        try {
                            // parseColor accepts forms such as #RRGGBB and the colour names it
                            // knows, such as red; anything else throws and is caught below.
                            setSpan(builder, new ForegroundColorSpan(Color.parseColor(color.trim())), start, end);
                        } catch (IllegalArgumentException ignored) {
                            // An unknown colour leaves the text as it is.
                        }
                    }
                    break;
                default:
                    if (name.matches("h[1-6]")) {
                        setSpan(builder, new StyleSpan(Typeface.BOLD), start, end);
                        // The second character picks the scale: "h2" gives index 1, which is 1.4
                        // times the size.
                        setSpan(builder, new RelativeSizeSpan(HEADER_SIZES[name.charAt(1) - '1']), start, end);
                    }
                    break;
            }
        }
        if (block) {
            // The closing break is added only when the text does not already end in one; a
            // paragraph then adds a second break to leave a blank line.
            newLine(builder);
            if ("p".equals(name)) {
                builder.append('\n');
            }
        }
    }

    private static void newLine(SpannableStringBuilder builder) {
        // Nothing is added at the very start, so the first block opens no empty line.
        if (builder.length() > 0 && builder.charAt(builder.length() - 1) != '\n') {
            builder.append('\n');
        }
    }

    private static void setSpan(SpannableStringBuilder builder, Object span, int start, int end) {
        // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge out of the span.
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
