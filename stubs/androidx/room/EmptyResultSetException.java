// Stand-in for androidx.room.EmptyResultSetException (room-rxjava2, which is not on the class
// path): what a Single query of Room reports when no row matched.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
