/*
 * Parses a merge-paths entry into a MergePaths, matching each key against NAMES, whose positions
 * 0, 1 and 2 are the case labels below.
 */
package app.parser;

import com.airbnb.lottie.model.content.MergePaths;
import com.airbnb.lottie.model.content.MergePaths.MergePathsMode;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class MergePathsParser {
  public static final JsonReader.Options NAMES = JsonReader.Options.of(
      "nm",
      "mm",
      "hd"
  );

  private MergePathsParser() {
  }

  public static MergePaths parseMergePaths(JsonReader reader) throws IOException {
    String name = null;
    MergePathsMode mergePathsMode = null;
    boolean hidden = false;
    // No beginObject or endObject is called here, so the reader must already be inside the object,
    // and the caller closes it.
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          int modeInt = reader.nextInt();
          mergePathsMode = MergePathsMode.forId(modeInt);
          break;
        case 2:
          hidden = reader.nextBoolean();
          break;
        // For keys not in NAMES, both the name and its value are skipped.
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    return new MergePaths(name, mergePathsMode, hidden);
  }
}
