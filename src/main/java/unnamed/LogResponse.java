/*
 * Holds the wait time taken from a JSON log response and parses it from a reader. parse scans the
 * top-level object for nextRequestWaitMillis, and equals, hashCode and toString all rest on that
 * single field.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public final class LogResponse {
   public final long nextRequestWaitMillis;

   public LogResponse(long nextRequestWaitMillis) {
      this.nextRequestWaitMillis = nextRequestWaitMillis;
   }

   public static LogResponse parse(BufferedReader reader) throws IOException {
      JsonReader jsonReader = new JsonReader(reader);

      LogResponse response;
      try {
         jsonReader.beginObject();

         while(jsonReader.hasNext()) {
            if(jsonReader.nextName().equals("nextRequestWaitMillis")) {
               // The field may arrive as a string or as a number. A string goes through
               // Long.parseLong, so non-numeric text throws NumberFormatException.
               if(jsonReader.peek() == JsonToken.STRING) {
                  response = new LogResponse(Long.parseLong(jsonReader.nextString()));
                  return response;
               }

               response = new LogResponse(jsonReader.nextLong());
               return response;
            }

            // Other fields are skipped whole, nested values included, and the first matching name
            // wins.
            jsonReader.skipValue();
         }

         throw new IOException("Response is missing nextRequestWaitMillis field.");
      } finally {
         // Runs on every exit, including returns and throws, and also closes the underlying
         // reader.
         jsonReader.close();
      }

   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if(other == this) {
         result = true;
      } else {
         if(other instanceof LogResponse) {
            LogResponse that = (LogResponse)other;
            if(this.nextRequestWaitMillis == that.nextRequestWaitMillis) {
               result = true;
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      long value = this.nextRequestWaitMillis;
      // Folds the high half of the long into the low half, then XORs with 1000003. For example, 5
      // gives 5 ^ 1000003 = 1000006.
      return (int)(value >>> 32 ^ value) ^ 1000003;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LogResponse{nextRequestWaitMillis=");
      builder.append(this.nextRequestWaitMillis);
      builder.append("}");
      return builder.toString();
   }
}
