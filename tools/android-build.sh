#!/usr/bin/env bash
# The Android part of the Maven build (run by maven-antrun-plugin in generate-sources):
#  - puts the classes of each AAR on the class path (unpacked into target/classes, test AARs into target/test-classes);
#  - makes resources.ap_ and the libraries' R classes with Debian's aapt, with the ids of the checked-in R.java files
#    pinned by src/main/res/values/public.xml (entries whose resource is not written yet are left out);
#  - writes the test_config.properties that tells Robolectric where the manifest and resources are.
set -euo pipefail
target=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
cd "$root"

unpack_classes() { # aar, destination
  local aar=$1 dest=$2 work
  work=$(mktemp -d)
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' -d "$work" 2>/dev/null || true
  for jar in "$work"/classes.jar "$work"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 'module-info.class'
  done
  rm -rf "$work"
}

stamp=$target/aar/.unpacked
if [ ! -f "$stamp" ] || [ "$root/pom.xml" -nt "$stamp" ]; then
  rm -rf "$target/aar"
  mkdir -p "$target/aar" "$target/classes" "$target/test-classes"
  for aar in "$target"/aar-main/*.aar; do
    name=$(basename "$aar" .aar)
    unpack_classes "$aar" "$target/classes"
    mkdir -p "$target/aar/$name"
    unzip -q -o "$aar" 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$target/aar/$name" 2>/dev/null || true
  done
  for aar in "$target"/aar-all/*.aar; do
    [ -f "$target/aar-main/$(basename "$aar")" ] || unpack_classes "$aar" "$target/test-classes"
  done
  # aapt v1 does not take the short <id name="x"/> form, nor android:lStar (framework-res is API 29).
  find "$target/aar" -path '*/res/values*' -name '*.xml' -print0 |
    xargs -0 sed -i -E 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g; s#<attr( format="float")? name="android:lStar"\s*/>##g'
  touch "$stamp"
fi

# The app's resources, with public.xml reduced to the names that are defined.
rm -rf "$target/res-app"
mkdir -p "$target/res-app"
cp -r src/main/res/. "$target/res-app/"
python3 tools/public-xml.py src/main/res > "$target/res-app/values/public.xml"

resdirs=()
packages=()
for dir in "$target"/aar/*/; do
  [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
packages+=(com.norravan.softphone.localization)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

# Debian's framework-res is API 29, which lacks the newer foreground service types: aapt gets the manifest without them
# (Robolectric reads the manifest itself).
mkdir -p "$target/aapt"
sed -E 's#android:foregroundServiceType="[^"]*"##' src/main/AndroidManifest.xml > "$target/aapt/AndroidManifest.xml"

rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$target/aapt/AndroidManifest.xml" -I "$framework" \
  -S "$target/res-app" "${resdirs[@]}" \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
# The checked-in R.java stands for the app's own package.
rm -f "$target/generated-sources/r/com/norravan/softphone/R.java"
# androidx.core still reads ColorStateListItem_android_lStar: let it read the library's own lStar attribute.
find "$target/generated-sources/r" -name R.java -print0 |
  xargs -0 sed -i -E 's#^(\s*public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);)#\1 public static final int ColorStateListItem_android_lStar = \3;#'

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.norravan.softphone
EOF
