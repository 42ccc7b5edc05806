#!/usr/bin/env bash
# The Android step of the Maven build (run by exec-maven-plugin in generate-sources):
# - unpacks each AAR that copy-dependencies put in target/aars: its classes go into target/classes,
#   where javac and the tests find them, its resources go to aapt;
# - lowers the class-file version of AAR classes newer than Java 17 to 61 (they use no newer API);
# - compiles the app's resources with Debian's aapt into R (the app's and one per library package)
#   and the resource APK, and writes the test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
target="$PWD/target"
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
    dir="$target/aar/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$dir/classes"
    done
    if [ -d "$dir/classes" ]; then
        rm -rf "$dir/classes/META-INF"
        first=$(find "$dir/classes" -name '*.class' -print -quit)
        major=$(od -An -j7 -N1 -tu1 "$first" | tr -d ' ')
        if [ "$major" -gt 61 ]; then
            find "$dir/classes" -name '*.class' -exec sh -c \
                'for f; do printf "\075" | dd of="$f" bs=1 seek=7 count=1 conv=notrunc status=none; done' sh {} +
        fi
        cp -r "$dir/classes/." "$target/classes/"
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    # The old support library is there for Glide 3's classes only; its resources clash with AndroidX's.
    case "$package" in android.support.*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$package")
    fi
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/app.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=com.ac.abraiptv
EOF
