#!/bin/bash
# Runs aapt (v1) over the app's res and every unpacked AAR's res, as one resource table.
# Writes target/generated-sources/r/**/R.java (the app's R, the other R packages the files import,
# each AAR's R), target/resources.ap_ (the resource APK Robolectric loads) and
# target/generated-test-resources/robolectric/com/android/tools/test_config.properties.
set -euo pipefail
shopt -s nullglob
: "${AAPT:=aapt}"
: "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
: "${BASEDIR:=$(pwd)}"
: "${TARGET:=$BASEDIR/target}"
: "${EXTRA_PACKAGES:=}"

MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
RES="$BASEDIR/src/main/res"
ASSETS="$BASEDIR/src/main/assets"
AARS="$TARGET/aars/main"
GEN="$TARGET/generated-sources/r"
APK="$TARGET/resources.ap_"
CFG_DIR="$TARGET/generated-test-resources/robolectric/com/android/tools"
STAMP="$TARGET/aapt.stamp"

# Unpack each AAR into its own folder (its res/ and AndroidManifest.xml are needed per library).
for f in "$TARGET"/aar-files/*/*.aar; do
  scope=$(basename "$(dirname "$f")")
  d="$TARGET/aars/$scope/$(basename "$f" .aar)"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d" && mkdir -p "$d"
    if command -v unzip >/dev/null; then unzip -q -o "$f" -d "$d"; else (cd "$d" && jar xf "$f"); fi
  fi
done

# Skip when nothing changed since the last successful run.
if [ -f "$STAMP" ] && [ -f "$APK" ] && [ -d "$GEN" ] && [ -f "$CFG_DIR/test_config.properties" ] &&
   [ -z "$(find "$BASEDIR/pom.xml" "$MANIFEST" "$RES" "$AARS" "$0" $( [ -d "$ASSETS" ] && echo "$ASSETS") -newer "$STAMP" -print -quit)" ]; then
  echo "aapt: up to date"
  exit 0
fi

args=(-S "$RES")
pkgs=()
for aar in "$AARS"/*/; do
  aar=${aar%/}
  has_res=0
  [ -d "$aar/res" ] && [ -n "$(find "$aar/res" -type f -print -quit)" ] && has_res=1
  [ $has_res = 1 ] && args+=(-S "$aar/res")
  # the library's classes read its own R: generate it where it has resources or a non-empty R.txt
  if [ $has_res = 1 ] || [ -s "$aar/R.txt" ]; then
    pkg=$(tr '\n' ' ' < "$aar/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
for p in ${EXTRA_PACKAGES//,/ }; do pkgs+=("$p"); done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

asset_args=()
[ -d "$ASSETS" ] && asset_args=(-A "$ASSETS")

rm -rf "$GEN" && mkdir -p "$GEN" "$CFG_DIR"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" \
  "${args[@]}" "${asset_args[@]}" \
  -J "$GEN" --extra-packages "$extra" \
  -F "$APK"

cat > "$CFG_DIR/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$(sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p' <(tr '\n' ' ' < "$MANIFEST"))
PROPS
touch "$STAMP"
