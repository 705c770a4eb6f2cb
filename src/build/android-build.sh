#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (run by exec-maven-plugin in generate-sources):
#  1. unpack the AARs that maven-dependency-plugin copied to target/aars (and target/aars-test),
#     and put each one's classes.jar (and libs/*.jar) contents into target/classes
#     (target/test-classes for test-scoped AARs), so they are on the compile and test class path;
#  2. compile src/main/res together with every AAR's res/ with Debian's aapt (v1) into
#     target/resources.ap_ and generate R.java for the app package and, via --extra-packages,
#     for every library package that has resources;
#  3. pack npm cordova-android (Apache-2.0) into BUILD_DIR/cordova, whose framework/src the pom
#     adds as a source root (nothing of it is committed).
# Usage: android-build.sh BASEDIR BUILD_DIR FRAMEWORK_RES_APK CORDOVA_VERSION
set -euo pipefail
base=$1; build=$2; framework=$3; cordova=$4

if [ ! -d "$build/cordova/package/framework/src" ]; then
  mkdir -p "$build/cordova"
  (cd "$build/cordova" && npm pack --silent "cordova-android@$cordova" >/dev/null \
    && tar -xzf cordova-android-"$cordova".tgz package/framework/src)
fi

unpack() {  # unpack DIR_WITH_AARS DEST_DIR CLASSES_DIR
  local src=$1 dest=$2 classes=$3 f n d j
  mkdir -p "$dest" "$classes"
  for f in "$src"/*.aar; do
    [ -e "$f" ] || continue
    n=$(basename "$f" .aar); d="$dest/$n"
    if [ ! -f "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -q -o "$f" -d "$d"
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        # exit code 11 = nothing left after the exclusion (e.g. support-v4's empty classes.jar)
        if [ -f "$j" ]; then
          unzip -qq -o "$j" -x 'META-INF/*' -d "$classes" \
            2> >(grep -v 'excluded filename not matched' >&2) || [ $? -eq 11 ]
        fi
      done
      touch "$d/.unpacked"
    fi
  done
}
unpack "$build/aars" "$build/aar" "$build/classes"
unpack "$build/aars-test" "$build/aar-test" "$build/test-classes"

# Order of -S: the app's res first (it wins), then the libraries.
first=(com.android.support.design com.android.support.appcompat-v7 com.android.support.recyclerview-v7)
libs=()
for n in "${first[@]}"; do [ -d "$build/aar/$n/res" ] && libs+=("$build/aar/$n"); done
for d in "$build"/aar/*; do
  n=$(basename "$d")
  [[ " ${first[*]} " == *" $n "* ]] && continue
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && libs+=("$d")  # skip AARs with no or empty res/
done

res_args=(-S "$base/src/main/res")
pkgs=()
for d in "${libs[@]}"; do
  res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")

mkdir -p "$build/generated-sources/r"
cmd=(aapt package -f -m --auto-add-overlay
     -M "$base/src/main/AndroidManifest.xml"
     "${res_args[@]}"
     -I "$framework"
     -J "$build/generated-sources/r"
     -F "$build/resources.ap_")
[ -n "$extra" ] && cmd+=(--extra-packages "$extra")
[ -d "$base/src/main/assets" ] && cmd+=(-A "$base/src/main/assets")
printf '%q ' "${cmd[@]}" > "$build/aapt-command.txt"; echo >> "$build/aapt-command.txt"
"${cmd[@]}"
