/*
 * An immutable record with an id, a path, a numeric type, optional width, height, rotation and
 * duration, and an update time. It crosses Android component boundaries as a Parcelable:
 * writeToParcel and CREATOR must use the same fixed field order. It compares by value over all
 * eight fields through equals and hashCode.
 */
package app.data.production;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

import k.n.c.g_2;

public final class Production implements Parcelable {

  public final String id;

  public final String path;

  public final int type;

  public final Integer width;

  public final Integer height;

  public final Integer rotation;

  public final Integer duration;

  public final long updateTime;

  /*
   *
   * Parcelable
   *
   */

  @Override public void writeToParcel(Parcel parcel, int flags) {
    // A null parcel is never written to, because the call ends in a throw.
    if (parcel == null) {
      g_2.a("parcel");
      throw null;
    }
    parcel.writeString(id);
    parcel.writeString(path);
    parcel.writeInt(type);
    // writeValue records a type tag with each value, so a null width, height, rotation or duration
    // comes back as null.
    parcel.writeValue(width);
    parcel.writeValue(height);
    parcel.writeValue(rotation);
    parcel.writeValue(duration);
    parcel.writeLong(updateTime);
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Reads the fields in exactly the order writeToParcel wrote them. Swapping any two reads would
   * shift every later value into the wrong field.
   */
  public static final Creator<Production> CREATOR = new Creator<Production>() {
    @Override public Production createFromParcel(Parcel parcel) {
      if (parcel == null) {
        g_2.a("parcel");
        throw null;
      }
      // The strings pass through nonNull, so a missing id or path becomes an empty string instead
      // of failing the constructor's null checks.
      return new Production(
          nonNull(parcel.readString()),
          nonNull(parcel.readString()),
          parcel.readInt(),
          (Integer) nullable(parcel.readValue(int.class.getClassLoader())),
          (Integer) nullable(parcel.readValue(int.class.getClassLoader())),
          (Integer) nullable(parcel.readValue(int.class.getClassLoader())),
          (Integer) nullable(parcel.readValue(int.class.getClassLoader())),
          parcel.readLong()

      );
    }
    @Override public Production[] newArray(int size) {
      return new Production[size];
    }
  };

  /**
   * Maps a null string to the empty string and returns any other string unchanged.
   */
  static String nonNull(String in) {
    return in == null ? "" : in;
  }

  /**
   * Anything that is not an Integer, including null, becomes null, so the casts at the call site
   * never fail.
   */
  static Object nullable(Object in) {
    return in instanceof Integer ? in : null;
  }

  /**
   * The id and path must not be null. The four Integer fields may be null.
   */
  public Production(String id, String path, int type, Integer width, Integer height, Integer rotation, Integer duration, long update_time) {
    if (id == null) {
      g_2.a("id");
      throw null;
    }
    if (path == null) {
      g_2.a("path");
      throw null;
    }
    this.path = path;
    this.type = type;
    this.width = width;
    this.height = height;
    this.rotation = rotation;
    this.duration = duration;
    this.updateTime = update_time;
    this.id = id;
  }

  /**
   * Each set bit of {@code defaults} replaces an argument with its default: 1 a random id, 4 type 0,
   * 8 to 0x40 no width, height, rotation or duration, 0x80 the current time.
   */
  public Production(String id, String path, int type, Integer width, Integer height, Integer rotation, Integer duration, long update_time, int defaults) {
    // For example, defaults 0x81 gives a fresh random UUID id and the current time, and takes
    // every other field from the arguments. Bit 2 is never tested, so path is always the value
    // passed in.
    this((defaults & 1) != 0 ? UUID.randomUUID().toString() : id, path,
        (defaults & 4) != 0 ? 0 : type,
        (defaults & 8) != 0 ? null : width,
        (defaults & 0x10) != 0 ? null : height,
        (defaults & 0x20) != 0 ? null : rotation,
        (defaults & 0x40) != 0 ? null : duration,
        (defaults & 0x80) != 0 ? System.currentTimeMillis() : update_time);
  }

  @Override public boolean equals(Object other) {
    return this == other || other instanceof Production && g_2.a((Object) this.id, (Object) ((Production) other).id) && g_2.a((Object) this.path, (Object) ((Production) other).path) && this.type == ((Production) other).type && g_2.a(this.width, ((Production) other).width) && g_2.a(this.height, ((Production) other).height) && g_2.a(this.rotation, ((Production) other).rotation) && g_2.a(this.duration, ((Production) other).duration) && this.updateTime == ((Production) other).updateTime;
  }

  /**
   * Multiplies by 31 before each field is added, and int overflow simply wraps. A null Integer
   * contributes 0, so null and absent values hash alike, as equals requires.
   */
  @Override public int hashCode() {
    int result = id != null ? id.hashCode() : 0;
    result = result * 31 + (path != null ? path.hashCode() : 0);
    result = result * 31 + type;
    result = result * 31 + (width != null ? width.hashCode() : 0);
    result = result * 31 + (height != null ? height.hashCode() : 0);
    result = result * 31 + (rotation != null ? rotation.hashCode() : 0);
    result = result * 31 + (duration != null ? duration.hashCode() : 0);
    result = result * 31 + (Long.valueOf(updateTime).hashCode());
    return result;
  }

  @Override public String toString() {
    return "Production(id=" + this.id + ", path=" + this.path + ", type=" + this.type + ", width=" + this.width + ", height=" + this.height + ", rotation=" + this.rotation + ", duration=" + this.duration + ", updateTime=" + this.updateTime + ")";
  }
}
