#!/usr/bin/env bash
# Unpacks the AAR dependencies (copied by maven-dependency-plugin into $1/aars), puts their classes on the
# class path ($1/classes) and runs Debian's aapt once: R.java for the app, commonlib and every library
# package, and the resource apk that Robolectric reads ($1/resources.ap_); then once more for the stand-in
# server's update package ($1/classes/com/garvavan/stubserver/update.apk).
set -euo pipefail
BUILD="$1"; BASE="$(cd "$(dirname "$0")/.." && pwd)"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || { echo "aapt and android-framework-res are needed (apt-get install aapt android-framework-res)" >&2; exit 1; }
mkdir -p "$BUILD/aar" "$BUILD/classes/com/garvavan/stubserver" "$BUILD/generated-sources/r"
res_args=(); asset_args=(); pkgs="com.garvavan.commonlib"
for aar in "$BUILD"/aars/*.aar; do
  dir="$BUILD/aar/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$BUILD/classes"
    done
  fi
  if [ -s "$dir/R.txt" ]; then
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
done
app_assets=(); [ -d "$BASE/src/main/assets" ] && app_assets=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors --min-sdk-version 19 --target-sdk-version 28 \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  -S "$BASE/src/main/res" "${res_args[@]}" "${app_assets[@]}" "${asset_args[@]}" \
  --extra-packages "$pkgs" -J "$BUILD/generated-sources/r" -F "$BUILD/resources.ap_"
aapt package -f -M "$BASE/stubs/server/update/AndroidManifest.xml" -I "$FRAMEWORK" \
  -F "$BUILD/classes/com/garvavan/stubserver/update.apk"
