/*
 * Carries the three arguments a camera screen receives, kept in one untyped map keyed by argument
 * name: a required non-null stuId, a stuName that falls back to "0", and an int seq that falls
 * back to 0. The two static factories read and validate a Bundle or SavedStateHandle, and the two
 * to-methods write the map back out. The nested Builder assembles a map directly and hands it to
 * the private constructor, which copies it. Getters, equality and hashing all read that same map.
 */
package cn.brivonix.camera2.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CameraFragmentArgs implements NavArgs {
  /**
   * Maps each argument name to its value. Whether a key is present matters as much as its value,
   * because equals compares key presence and the to-methods fill in defaults only for optional
   * keys that are absent.
   */
  private final HashMap arguments = new HashMap();

  private CameraFragmentArgs() {
  }

  /**
   * Copies the given map, so later Builder setters do not change an instance that was already
   * built.
   */
  private CameraFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static CameraFragmentArgs fromBundle(Bundle bundle) {
    CameraFragmentArgs __result = new CameraFragmentArgs();
    // Sets the bundle's class loader to this class's loader before any value is read.
    bundle.setClassLoader(CameraFragmentArgs.class.getClassLoader());
    // stuId has no default: a missing key and a null value both throw, so every instance made here
    // holds a non-null stuId.
    if (bundle.containsKey("stuId")) {
      String stuId;
      stuId = bundle.getString("stuId");
      if (stuId == null) {
        throw new IllegalArgumentException("Argument \"stuId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("stuId", stuId);
    } else {
      throw new IllegalArgumentException("Required argument \"stuId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("stuName")) {
      String stuName;
      stuName = bundle.getString("stuName");
      if (stuName == null) {
        throw new IllegalArgumentException("Argument \"stuName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("stuName", stuName);
    } else {
      // An absent stuName is stored as "0", so the result holds the key either way; a key that is
      // present with a null value still throws.
      __result.arguments.put("stuName", "0");
    }
    if (bundle.containsKey("seq")) {
      int seq;
      // Bundle.getInt yields 0 when the stored value is not an int, which matches the default used
      // when the key is absent.
      seq = bundle.getInt("seq");
      __result.arguments.put("seq", seq);
    } else {
      __result.arguments.put("seq", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static CameraFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    CameraFragmentArgs __result = new CameraFragmentArgs();
    // Mirrors fromBundle key by key, with the same null checks and defaults, but reads through
    // SavedStateHandle.get.
    if (savedStateHandle.contains("stuId")) {
      String stuId;
      stuId = savedStateHandle.get("stuId");
      if (stuId == null) {
        throw new IllegalArgumentException("Argument \"stuId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("stuId", stuId);
    } else {
      throw new IllegalArgumentException("Required argument \"stuId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("stuName")) {
      String stuName;
      stuName = savedStateHandle.get("stuName");
      if (stuName == null) {
        throw new IllegalArgumentException("Argument \"stuName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("stuName", stuName);
    } else {
      __result.arguments.put("stuName", "0");
    }
    if (savedStateHandle.contains("seq")) {
      int seq;
      // The stored value is unboxed straight into an int, so a key that is present with a null
      // value throws NullPointerException here instead of falling back to 0.
      seq = savedStateHandle.get("seq");
      __result.arguments.put("seq", seq);
    } else {
      __result.arguments.put("seq", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getStuId() {
    return (String) arguments.get("stuId");
  }

  @SuppressWarnings("unchecked")
  public String getStuName() {
    return (String) arguments.get("stuName");
  }

  /**
   * Falls back to 0 when the map has no seq entry. That happens for instances built by a Builder
   * whose map never received setSeq.
   */
  @SuppressWarnings("unchecked")
  public int getSeq() {
    Object seq = arguments.get("seq");
    return seq != null ? (int) seq : 0;
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("stuId")) {
      String stuId = (String) arguments.get("stuId");
      __result.putString("stuId", stuId);
    }
    if (arguments.containsKey("stuName")) {
      String stuName = (String) arguments.get("stuName");
      __result.putString("stuName", stuName);
    } else {
      __result.putString("stuName", "0");
    }
    if (arguments.containsKey("seq")) {
      int seq = (int) arguments.get("seq");
      __result.putInt("seq", seq);
    } else {
      __result.putInt("seq", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("stuId")) {
      String stuId = (String) arguments.get("stuId");
      __result.set("stuId", stuId);
    }
    if (arguments.containsKey("stuName")) {
      String stuName = (String) arguments.get("stuName");
      __result.set("stuName", stuName);
    } else {
      __result.set("stuName", "0");
    }
    if (arguments.containsKey("seq")) {
      int seq = (int) arguments.get("seq");
      __result.set("seq", seq);
    } else {
      __result.set("seq", 0);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CameraFragmentArgs that = (CameraFragmentArgs) object;
    // Key presence is compared before values. An instance with no stuName entry therefore differs
    // from one holding stuName "0", although both produce the same bundle.
    if (arguments.containsKey("stuId") != that.arguments.containsKey("stuId")) {
      return false;
    }
    if (getStuId() != null ? !getStuId().equals(that.getStuId()) : that.getStuId() != null) {
      return false;
    }
    if (arguments.containsKey("stuName") != that.arguments.containsKey("stuName")) {
      return false;
    }
    if (getStuName() != null ? !getStuName().equals(that.getStuName()) : that.getStuName() != null) {
      return false;
    }
    if (arguments.containsKey("seq") != that.arguments.containsKey("seq")) {
      return false;
    }
    // getSeq turns an absent seq into 0, so only the presence check above separates a missing seq
    // from an explicit 0.
    if (getSeq() != that.getSeq()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the three values with the factor 31, counting a null string as 0 and ignoring key
    // presence, so instances that equals accepts always share a hash. For example, null, null and
    // seq 5 give ((1*31)*31)*31+5 = 29796.
    int result = 1;
    result = 31 * result + (getStuId() != null ? getStuId().hashCode() : 0);
    result = 31 * result + (getStuName() != null ? getStuName().hashCode() : 0);
    result = 31 * result + getSeq();
    return result;
  }

  @Override
  public String toString() {
    return "CameraFragmentArgs{"
        + "stuId=" + getStuId()
        + ", stuName=" + getStuName()
        + ", seq=" + getSeq()
        + "}";
  }

  /**
   * Collects arguments in its own map. Because build copies that map into a new instance, the
   * Builder can be changed and reused without affecting instances already built.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(CameraFragmentArgs original) {
      // Starts from every entry of an existing instance, including which optional keys are
      // present.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(String stuId) {
      if (stuId == null) {
        throw new IllegalArgumentException("Argument \"stuId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("stuId", stuId);
    }

    @NonNull
    public CameraFragmentArgs build() {
      CameraFragmentArgs result = new CameraFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setStuId(@NonNull String stuId) {
      if (stuId == null) {
        throw new IllegalArgumentException("Argument \"stuId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("stuId", stuId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setStuName(@NonNull String stuName) {
      if (stuName == null) {
        throw new IllegalArgumentException("Argument \"stuName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("stuName", stuName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setSeq(int seq) {
      // No range is checked, so any int, including a negative one, is stored.
      this.arguments.put("seq", seq);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getStuId() {
      return (String) arguments.get("stuId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getStuName() {
      return (String) arguments.get("stuName");
    }

    @SuppressWarnings("unchecked")
    public int getSeq() {
      Object seq = arguments.get("seq");
      return seq != null ? (int) seq : 0;
    }
  }
}
