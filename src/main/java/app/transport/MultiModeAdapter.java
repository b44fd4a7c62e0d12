/*
 * Bundles several callbacks into one class whose behaviour is chosen by the mode passed at
 * construction: it parses file entries or file info from JSON, runs a database query and a cursor
 * read, encodes a crash payload to UTF-8 JSON bytes, and creates transport or user-agent
 * components. Each interface method switches on mode on its own, so a mode value only has meaning
 * relative to the method called. For example, mode 4 picks FileEntry parsing but falls to the
 * default branch in apply and createComponents. getLibraryName and onError ignore mode.
 */
package app.transport;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;

import components.ComponentContainer;
import components.ComponentFactory;
import cursor.CursorMapper;
import json.encoder.JsonDataEncoder;
import tasks.ErrorHandler;
import transport.Transformer;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Set;

import persistence.SqliteStore;

import platforminfo.UserAgentPublisher;
import platforminfo.VersionComponent;
import platforminfo.VersionInfo;
import platforminfo.VersionRegistry;

import report.CrashPayload;
import report.FileEntry;
import report.FileInfo;

import reportjson.JsonConfig;

/**
 * Selects values by {@code mode}.
 */
public final class MultiModeAdapter implements ComponentFactory, SqliteStore.Function, VersionComponent.VersionExtractor, JsonConfig.ObjectParser, Transformer, ErrorHandler {

  /**
   * Fixed at construction; selects the branch taken in parseJson, apply and createComponents.
   */
  public final int mode;

  public MultiModeAdapter(int mode) {this.mode = mode;}

  @Override
  public Object parseJson(JsonReader jsonReader) throws IOException {
    switch (this.mode) {
      // Reads an object whose string fields are filename and contents, where contents is Base64
      // text decoded without line wrapping; the value of any other key is skipped.
      case 4: {
        jsonReader.beginObject();
        String filename = null;
        byte[] contents = null;
        while (jsonReader.hasNext()) {
          String name = jsonReader.nextName();
          if (!name.equals("filename")) {
            if (!name.equals("contents")) {
              jsonReader.skipValue();
              continue;
            }
            contents = Base64.decode(jsonReader.nextString(), Base64.NO_WRAP);
            if (contents == null) {
              throw new NullPointerException("Null contents");
            }
            continue;
          }
          filename = jsonReader.nextString();
          if (filename == null) {
            throw new NullPointerException("Null filename");
          }
        }
        jsonReader.endObject();
        // Collects the names of absent fields so that one exception lists all of them. For
        // {"filename":"a"}, missing starts as "" and becomes " contents", giving "Missing required
        // properties: contents".
        String missing;
        if (filename == null) {
          missing = " filename";
        } else {
          missing = "";
        }
        if (contents == null) {
          missing = missing + " contents";
        }
        if (!missing.isEmpty()) {
          throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new FileEntry(filename, contents);
      }
      default: {
        // Fills a FileInfo builder from the name, size, uuid and baseAddress keys in any order and
        // skips other keys; absent keys are left for build to handle.
        FileInfo.Builder builder = new FileInfo.Builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
          String name = jsonReader.nextName();
          switch (name) {
            case "name": {
              String value = jsonReader.nextString();
              if (value == null) {
                throw new NullPointerException("Null name");
              }
              builder.name = value;
              continue;
            }
            case "size":
              builder.size = jsonReader.nextLong();
              continue;
            case "uuid": {
              // uuid arrives as Base64 text; its decoded bytes are turned back into a string with
              // CrashPayload.UTF_8.
              byte[] uuidBytes = Base64.decode(jsonReader.nextString(), Base64.NO_WRAP);
              builder.uuid = new String(uuidBytes, CrashPayload.UTF_8);
              continue;
            }
            case "baseAddress":
              builder.baseAddress = jsonReader.nextLong();
              continue;
            default:
              jsonReader.skipValue();
              continue;
          }
        }
        jsonReader.endObject();
        return builder.build();
      }
    }
  }

  @Override
  public Object apply(Object o) {
    switch (this.mode) {
      case 1: {
        SQLiteDatabase database = (SQLiteDatabase) o;
        // Returns the distinct transport contexts that at least one event row refers to, with each
        // row mapped by a CursorMapper built with 3.
        return (List) SqliteStore.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
            new String[0]), new CursorMapper(3));
      }
      case 2: {
        Cursor cursor = (Cursor) o;
        // Reads the first column of the next row as a long, or returns 0 when the cursor has no
        // further row.
        return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
      }
      default: {
        CrashPayload report = (CrashPayload) o;
        JsonDataEncoder encoder = JsonConfig.ENCODER;
        StringWriter writer = new StringWriter();
        try {
          encoder.encode(writer, report);
        } catch (IOException e) {
          // Encoding errors are ignored; whatever was written is returned.
        }
        return writer.toString().getBytes(Charset.forName("UTF-8"));
      }
    }
  }

  @Override
  public Object createComponents(ComponentContainer componentContainer) {
    switch (this.mode) {
      case 0:
        return TransportRegistrar.createTransportFactory(componentContainer);

      default: {
        // Gathers every VersionInfo registered in the container and pairs the set with the shared
        // registry.
        Set versions = componentContainer.setOf(VersionInfo.class);
        // Lazily created shared registry.
        VersionRegistry registry = VersionRegistry.instance;
        // The null check is repeated under a lock on VersionRegistry.class, so callers that raced
        // past the first check reuse the registry the first one stored instead of creating
        // another.
        if (registry == null) {
          synchronized (VersionRegistry.class) {
            registry = VersionRegistry.instance;
            if (registry == null) {
              registry = new VersionRegistry();
              VersionRegistry.instance = registry;
            }
          }
        }
        return new UserAgentPublisher(versions, registry);
      }
    }
  }

  @Override
  public String getLibraryName(Context context) {
    return FirebaseCommonRegistrar.extractLibraryName(context);
  }

  @Override
  public void onError(Exception exception) {
    // Failures are ignored.
  }
}
