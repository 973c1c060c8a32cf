/*
 * A mutable value holding a colour and five decoration flags, with fluent getters and setters
 * named after each field. apply sets every decoration explicitly to true or false, so the status
 * text never inherits a decoration from a parent component.
 */
package com.norravex.playerstatus.data;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.TextDecoration;

/**
 * A player's chosen look for their status: a colour plus any combination of
 * bold / italic / underline / strikethrough / magic. Renders to an Adventure
 * component.
 */
public class StatusStyle {

    /**
     * With the no-argument constructor the style is WHITE with every flag false.
     */
    private StatusColor color = StatusColor.WHITE;
    private boolean bold;
    private boolean italic;
    private boolean underline;
    private boolean strikethrough;
    private boolean magic;

    public StatusStyle() {
    }

    public StatusStyle(StatusColor color, boolean bold, boolean italic, boolean underline,
                       boolean strikethrough, boolean magic) {
        // The colour is stored as given; StatusData supplies it through fromName, which never
        // returns null.
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.strikethrough = strikethrough;
        this.magic = magic;
    }

    /** Turn plain text into a styled Adventure component. */
    public Component apply(String text) {
        return Component.text(text)
                .color(color.adventure())
                .decoration(TextDecoration.BOLD, bold)
                .decoration(TextDecoration.ITALIC, italic)
                .decoration(TextDecoration.UNDERLINED, underline)
                .decoration(TextDecoration.STRIKETHROUGH, strikethrough)
                .decoration(TextDecoration.OBFUSCATED, magic);
    }

    /**
     * All fields are an enum or primitives, so the copy can be edited without changing the
     * original.
     */
    public StatusStyle copy() {
        return new StatusStyle(color, bold, italic, underline, strikethrough, magic);
    }

    /**
     * Colour does not count as a style here: a red status with no flags returns false.
     */
    public boolean hasAnyStyle() {
        return bold || italic || underline || strikethrough || magic;
    }

    /**
     * Leaves the colour as it is and resets only the decorations.
     */
    public void clearStyles() {
        bold = false;
        italic = false;
        underline = false;
        strikethrough = false;
        magic = false;
    }

    public StatusColor color() { return color; }
    /**
     * The setters return void, so calls cannot be chained.
     */
    public void color(StatusColor value) { this.color = value; }

    public boolean bold() { return bold; }
    public void bold(boolean value) { this.bold = value; }

    public boolean italic() { return italic; }
    public void italic(boolean value) { this.italic = value; }

    public boolean underline() { return underline; }
    public void underline(boolean value) { this.underline = value; }

    public boolean strikethrough() { return strikethrough; }
    public void strikethrough(boolean value) { this.strikethrough = value; }

    public boolean magic() { return magic; }
    public void magic(boolean value) { this.magic = value; }
}
