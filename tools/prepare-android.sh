#!/bin/bash
# Run by exec-maven-plugin in generate-sources:  prepare-android.sh <basedir> <build-dir>
# Before it, maven-dependency-plugin copied the AARs to <build-dir>/aar-main (compile scope)
# and <build-dir>/aar-test (all scopes). This script:
#  1. unzips each AAR to <build-dir>/aar/<groupId.artifactId-version>/ and its classes.jar
#     (+ libs/*.jar) into target/classes (compile-scope AARs) or target/test-classes
#     (test-only AARs such as androidx.test:monitor)
#  2. runs aapt once over app res + all AAR res: resources.ap_ (resources.arsc, binary
#     manifest, res/, assets/) and R.java for the app and every library package
#  3. writes com/android/tools/test_config.properties (Robolectric) into target/test-classes
set -euo pipefail
BASE=$1
T=$2
APP_PACKAGE=nl.belsavo.belstatus
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$BASE/src/main/AndroidManifest.xml
RES_DIR=$BASE/src/main/res
ASSETS_DIR=$BASE/src/main/assets
GEN=$T/generated-sources/r
APK=$T/android/resources.ap_

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }
mkdir -p "$T/tmp" "$T/no-sourcepath" "$T/aar" "$T/classes" "$T/test-classes" "$T/android"

explode() { # $1 = .aar, $2 = where its classes go
  local aar=$1 out=$2 d j
  d=$T/aar/$(basename "$aar" .aar)
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d" || return 1
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$out" || return 1; fi
    done
    rm -f "$out/META-INF/MANIFEST.MF"
    touch "$d/.done"
  fi
}

MAIN_AARS=()
for aar in "$T"/aar-main/*.aar; do
  [ -e "$aar" ] || continue
  explode "$aar" "$T/classes" || { echo "cannot unpack $aar" >&2; exit 1; }
  MAIN_AARS+=("$(basename "$aar" .aar)")
done
for aar in "$T"/aar-test/*.aar; do
  [ -e "$aar" ] || continue
  [ -e "$T/aar-main/$(basename "$aar")" ] && continue
  explode "$aar" "$T/test-classes" || { echo "cannot unpack $aar" >&2; exit 1; }
done

# ---- resources: app res first (wins), then every AAR's res as overlay
RES=(-S "$RES_DIR")
PKGS=()
for name in "${MAIN_AARS[@]}"; do
  d=$T/aar/$name
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then   # library has resource symbols -> needs its own R class
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && [[ " ${PKGS[*]} " != *" $pkg "* ]] && PKGS+=("$pkg")
  fi
done
ASSETS=()
[ -d "$ASSETS_DIR" ] && ASSETS=(-A "$ASSETS_DIR")

# skip aapt when nothing changed (keeps R.java timestamps, so javac can skip too)
if [ -f "$APK" ] && [ -d "$GEN" ] && \
   [ -z "$(find "$MANIFEST" "$RES_DIR" ${ASSETS_DIR:+"$ASSETS_DIR"} "$T/aar" "$0" -newer "$APK" -print -quit 2>/dev/null)" ]; then
  echo "prepare-android: resources up to date"
else
  rm -rf "$GEN"; mkdir -p "$GEN"
  aapt package -f -m --auto-add-overlay --no-crunch \
    -M "$MANIFEST" -I "$FW" "${RES[@]}" "${ASSETS[@]}" \
    --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
    -J "$GEN" -F "$APK"
  # aapt writes no folder entries; Robolectric's AssetManager.list() lists a sub folder of the
  # assets only when the .ap_ has its entry (PageUpdateManager copies the pages folder by folder)
  if [ -d "$ASSETS_DIR" ] && [ -n "$(find "$ASSETS_DIR" -mindepth 1 -type d -print -quit)" ]; then
    (cd "$(dirname "$ASSETS_DIR")" && find assets -mindepth 1 -type d -printf '%p/\n' | xargs jar -u -M -f "$APK")
  fi
  echo "prepare-android: ${#MAIN_AARS[@]} AARs; R for $APP_PACKAGE ${PKGS[*]}"
fi

# ---- Robolectric "build system" config, read from the test class path by
#      org.robolectric.internal.DefaultManifestFactory.
#      Binary mode needs only android_resource_apk (resources, raw, assets and the binary
#      manifest all come from the .ap_); android_merged_assets is ignored in binary mode.
CFG=$T/test-classes/com/android/tools/test_config.properties
mkdir -p "$(dirname "$CFG")"
cat > "$CFG" <<PROPS
android_resource_apk=$APK
android_merged_manifest=$MANIFEST
android_custom_package=$APP_PACKAGE
PROPS
