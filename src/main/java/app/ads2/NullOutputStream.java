/*
 * Output stream that discards every byte, while still rejecting null arrays with
 * NullPointerException.
 */
package app.ads2;

import java.io.OutputStream;
import java.util.Objects;

public final class NullOutputStream extends OutputStream {
   @Override
   public final void write(int b) {
   }

   @Override
   public final void write(byte[] bytes) {
      Objects.requireNonNull(bytes);
   }

   @Override
   public final void write(byte[] bytes, int offset, int length) {
      Objects.requireNonNull(bytes);
   }

   @Override
   public final String toString() {
      return "ByteStreams.nullOutputStream()";
   }
}
