#!/usr/bin/env bash
# Makes R (for the app package, the other R packages the code imports and every
# AAR's package) and the binary resource apk that Robolectric loads, with Debian's aapt2.
# Called by pom.xml at generate-sources, after the AARs are copied into target/aar-copies.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
AARS=$T/aars
GEN=$T/generated-sources/aapt
mkdir -p "$GEN" "$T/classes/com/android/tools" "$T/res-fixed" "$AARS"

# unpack each AAR (copied by maven-dependency-plugin) and put its classes on the class path;
# a build folder unpacked by an older form of this script is unpacked again
[ -f "$AARS/.unpacked-v4" ] || { rm -rf "$AARS" "$T/res-fixed"; mkdir -p "$AARS" "$T/res-fixed"; touch "$AARS/.unpacked-v4"; }
for f in "$T"/aar-copies/*.aar; do
  name=$(basename "$f" .aar)
  if [ ! -d "$AARS/$name" ] || [ "$f" -nt "$AARS/$name" ]; then
    rm -rf "$AARS/$name"; mkdir -p "$AARS/$name"
    unzip -q -o "$f" -d "$AARS/$name"
    for j in "$AARS/$name/classes.jar" "$AARS/$name"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -x 'META-INF/*' -d "$T/classes" || [ $? -eq 11 ]; fi  # 11: nothing but META-INF
      # Kotlin finds an AAR's top-level functions (PeriodicWorkRequestBuilder, ...) through its module file
      [ -f "$j" ] && { unzip -q -o "$j" 'META-INF/*.kotlin_module' -d "$T/classes" 2>/dev/null || true; }
    done
  fi
done
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
OWN_PACKAGES="com.bridenix:com.cyrizo.concierge:com.cyrizo.concierge.smartrewards:com.cyrizo.fab:com.cyrizo.android.push:res"

args=()
pkgs="$OWN_PACKAGES"
# the AARs' assets (libphonenumber's metadata, ...) go into the resource apk
ASSETS=$T/assets-merged; rm -rf "$ASSETS"; mkdir -p "$ASSETS"
for d in "$AARS"/*/; do
  name=$(basename "$d")
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$ASSETS/"
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | sed 's/package="\(.*\)"/\1/')
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
  # the support library (under material-dialogs) brings androidx's resources again under the same names: its classes only
  case "$name" in com.android.support.*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # this aapt refuses <id name="x"/> in values: rewrite it in a copy
    rm -rf "$T/res-fixed/$name"; cp -r "$d/res" "$T/res-fixed/$name"
    find "$T/res-fixed/$name" -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    args+=(-S "$T/res-fixed/$name")
  fi
done

# aapt2 (aapt gives attr the first type id whatever public.xml pins): each -S folder compiled,
# then linked with the AARs first and src/main/res last, so that the app's own resources win
FLAT=$T/res-flat; rm -rf "$FLAT"; mkdir -p "$FLAT"
overlays=(); n=0
for d in "${args[@]}" src/main/res; do
  [ "$d" = -S ] && continue
  n=$((n+1)); aapt2 compile --dir "$d" -o "$FLAT/$n.zip"; overlays+=(-R "$FLAT/$n.zip")
done
aapt2 link --auto-add-overlay --manifest src/main/AndroidManifest.xml "${overlays[@]}" -A "$ASSETS" \
  -I "$FRAMEWORK" -o "$T/resources.ap_" --java "$GEN" \
  --extra-packages "$pkgs"

cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.selmelor.pbg.ae.dubaifirst
PROPS
