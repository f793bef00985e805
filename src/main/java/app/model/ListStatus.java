/*
 * Four plain enum constants with no data, one per load state of a paged list.
 */
package app.model;

/**
 * State of a paged list: a page is LOADING, the last page came in (SUCCESS), the first page had
 * nothing (EMPTY), or the load failed (ERROR).
 */
public enum ListStatus {
    LOADING,
    SUCCESS,
    EMPTY,
    ERROR
}
