/*
 * Each tap method has an empty default body, so any tap a handler leaves unoverridden does nothing
 * when clicked.
 */
package app.registry;

/**
 * Click target of a card layout (variable 4): the fan card's top image (scanner_clean_load), the
 * clean-state card's button (include_virus_complete) and the progress card's icon (scanner_load).
 * A handler implements the taps its card has.
 */
public interface CardModel {
    default void click() {
    }

    default void onActionClick() {
    }

    default void onTopImageClick() {
    }
}
