#!/usr/bin/env bash
# Prepares the Android parts of the Maven build (pom.xml, phase generate-sources):
#  - the compiled source tree target/app-src: src/main/java and stubs/sdk, less the files that
#    build-tools/excludes.txt names (globs from the project root; '#' starts a comment);
#  - the AARs that maven-dependency-plugin copied to target/aars/{main,test}: unpacked, their classes
#    into target/classes (test-only AARs into target/test-classes); Maven itself never puts an AAR on a
#    class path, and Google's POMs name AARs without a type, so pom.xml lists the closure flat;
#  - Debian's aapt (v1) links src/main/res with the AARs' res/ against framework-res.apk and writes R for
#    com.zentaro.sleep, com.zentaro.base (same ids) and each library package;
#  - Robolectric's test_config.properties.
set -euo pipefail
build=$1
root=$2
framework=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

rm -rf "$build/classes" "$build/test-classes" "$build/aar-unpacked" "$build/generated-sources/r" "$build/aapt" "$build/app-src"
mkdir -p "$build/classes" "$build/test-classes" "$build/aar-unpacked" "$build/generated-sources/r" "$build/aapt" "$build/app-src"

# 1. the compiled sources
mapfile -t excludes < <(sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$root/build-tools/excludes.txt" | grep -v '^$' || true)
cd "$root"
while IFS= read -r f; do
  skip=0
  for p in "${excludes[@]}"; do
    # shellcheck disable=SC2053
    if [[ $f == $p ]]; then skip=1; break; fi
  done
  [ $skip = 1 ] && continue
  case $f in
    src/main/java/*) rel=${f#src/main/java/} ;;
    stubs/sdk/*) rel=${f#stubs/sdk/} ;;
  esac
  mkdir -p "$build/app-src/$(dirname "$rel")"
  ln "$f" "$build/app-src/$rel" 2>/dev/null || cp "$f" "$build/app-src/$rel"
done < <(find src/main/java stubs/sdk -type f \( -name '*.kt' -o -name '*.java' \) 2>/dev/null | sort)

# 2. the AARs
res_args=()
packages=(com.zentaro.base)
for aar in "$build"/aars/test/*.aar "$build"/aars/main/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dest=$build/aar-unpacked/$name
  [ -d "$dest" ] && continue
  mkdir -p "$dest"
  unzip -q -o "$aar" -d "$dest"
  if [ -f "$build/aars/main/$name.aar" ]; then out=$build/classes; else out=$build/test-classes; fi
  for jar in "$dest/classes.jar" "$dest"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  if [ -f "$build/aars/main/$name.aar" ] && [ -d "$dest/res" ] && [ -n "$(ls -A "$dest/res")" ]; then
    res_args+=(-S "$dest/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dest/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ] && [ -s "$dest/R.txt" ]; then packages+=("$pkg"); fi
  fi
done
rm -f "$build/classes/META-INF/MANIFEST.MF"

# 3. what aapt v1 rejects in the AARs' resources
python3 "$root/build-tools/rewrite-res.py" "$build/aar-unpacked"

# 4. aapt
extra=$(printf '%s\n' "${packages[@]}" | grep -vx com.zentaro.sleep | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  -I "$framework" -J "$build/generated-sources/r" \
  --custom-package com.zentaro.sleep --extra-packages "$extra" \
  -F "$build/aapt/resources.ap_"

# 5. Robolectric reads the manifest and the linked resources from here
mkdir -p "$build/test-classes/com/android/tools"
cat > "$build/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$build/aapt/resources.ap_
android_custom_package=com.zentaro.sleep
PROPS
