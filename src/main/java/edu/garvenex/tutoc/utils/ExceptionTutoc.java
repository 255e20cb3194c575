package edu.garvenex.tutoc.utils;

/**
 * Excepció pròpia de TUTOC.
 */
public class ExceptionTutoc extends Exception {
}
