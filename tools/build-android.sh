#!/usr/bin/env bash
# Compile app + library resources with aapt (v1) into target/resources.ap_, generate the
# libraries' R classes, put the AARs' classes on the classpath (target/classes), and tell
# Robolectric where the resource APK and manifest are.
set -euo pipefail
BASE=$1
OUT=$2
AAR=$OUT/aar
GEN=$OUT/generated-sources/aapt
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
# packages whose R class is hand-committed under src/main/java: never generate those
COMMITTED_R=("$APP_PKG" androidx.swiperefreshlayout)

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$OUT/classes" "$GEN" "$OUT/test-classes/com/android/tools" "$AAR"
# unpack each AAR (copied by maven-dependency-plugin) once
for f in "$OUT"/aar-files/*.aar; do
  d=$AAR/$(basename "$f" .aar)
  [ -d "$d" ] && continue
  rm -rf "$d.tmp"; mkdir -p "$d.tmp" && (cd "$d.tmp" && jar xf "$f")
  perl "$BASE/tools/aar-res-fix.pl" "$d.tmp"
  mv "$d.tmp" "$d"
done
RES=()
PKGS=()
for d in "$AAR"/*/; do
  d=${d%/}
  # library classes (and any bundled libs/*.jar) straight into the output directory,
  # which is on both javac's and surefire's classpath
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$OUT/classes" && jar xf "$j" && rm -rf META-INF/MANIFEST.MF)
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    skip=
    for c in "${COMMITTED_R[@]}"; do [ "$pkg" = "$c" ] && skip=1; done
    [ -z "$skip" ] && PKGS+=("$pkg")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")

ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")

# Framework attrs newer than the API 29 framework-res.apk that library styleables name
# (androidx.core >= 1.7: android:lStar). A tiny "android" package (-x: package id 0x01)
# declares them with their real ids; aapt merges it with framework-res.apk.
FWX=$OUT/fw-ext
rm -rf "$FWX"; mkdir -p "$FWX/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$FWX/AndroidManifest.xml"
cat > "$FWX/res/values/attrs.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M "$FWX/AndroidManifest.xml" -S "$FWX/res" -F "$FWX/fw-ext.apk"

rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FW" -I "$FWX/fw-ext.apk" \
  -S "$BASE/src/main/res" "${RES[@]}" "${ASSETS[@]}" \
  -J "$GEN" --extra-packages "$EXTRA" \
  -F "$OUT/resources.ap_" 2>&1 \
  | { grep -vE 'is beyond type entryCount|entry count inconsistent' || true; }  # fw-ext noise
# the app's own R (and other committed R classes) are hand-written: drop aapt's copies
for c in "${COMMITTED_R[@]}"; do rm -f "$GEN/${c//.//}/R.java"; done

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$MANIFEST
android_merged_assets=$BASE/src/main/assets
PROPS
