#!/usr/bin/env bash
# Unpacks the AARs (classes onto the class path), then makes R and the resource APK with aapt.
set -euo pipefail
aars=$1 target=$2 framework=$3
cd "$(dirname "$0")/.."
res=(-S src/main/res) pkgs=()
for kind in main test; do
    out=$target/classes
    [ $kind = test ] && out=$aars/test-classes
    mkdir -p "$out"
    for aar in "$aars/$kind"/*.aar; do
        dir=$aars/unpacked/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*'
        if [ $kind = main ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
            res+=(-S "$dir/res")
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
        fi
    done
done
mkdir -p "$target/tmp" "$target/generated-sources/r" "$target/generated-test-resources/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.apk" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=valnemex.foodbox
PROPS
