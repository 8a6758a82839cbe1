#!/bin/bash
# The Android steps Maven has no plugin for: unpacks the AAR dependencies (their classes go into
# target/classes, which heads the class paths), runs Debian's aapt to make R and the resource
# package, and writes Robolectric's test_config.properties.
# Usage: build/android.sh BASEDIR [R_SOURCE_DIR] [RESOURCE_APK]
set -e
base=$(cd "$1" && pwd)
target=$base/target
gen=${2:-$target/generated-sources/r}
apk=${3:-$target/resources.ap_}
mkdir -p "$target/aar" "$target/classes" "$gen"
resdirs=(-S "$base/src/main/res")
pkgs=and.zhima.jiaduobao
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar/$name
    if [ ! -f "$dir/.done" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/classes"; fi
        done
        touch "$dir/.done"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then resdirs+=(-S "$dir/res"); fi
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -n "$pkg" ]; then pkgs=$pkgs:$pkg; fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" "${resdirs[@]}" --extra-packages "$pkgs" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$apk"
mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$apk
android_custom_package=and.zhima.jiaduobao
PROPS
