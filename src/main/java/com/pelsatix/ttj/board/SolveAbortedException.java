/*
 * Checked exception that unwinds the recursive search; SearchTask records it as SOLVED.
 */
package com.pelsatix.ttj.board;

class SolveAbortedException extends Exception {
}
