package com.pelrenor.unique.quiz.app.game.puzzle.supports;

/**
 * Declares no members, so instances carry no state or behavior.
 */
public class DispayItems {
}
