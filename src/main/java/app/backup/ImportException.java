package app.backup;

/**
 * Error broadly from parsing and decoding the import file.
 */
public class ImportException extends RuntimeException {

}
