#!/usr/bin/env bash
# The Android build steps that Maven has no plugin for, run by the pom at generate-sources:
# unpack the AARs onto the class paths, link the resources with Debian's aapt into R and a
# resource apk for Robolectric, and build the native stand-ins under stubs/native with gcc.
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")/.."
T=$PWD/target
mkdir -p "$T/classes" "$T/test-classes" "$T/native" "$T/generated-sources/aapt" "$T/res"

# AARs: main ones onto the main class path, test ones (Robolectric's) onto the test class path.
packages=()
res_dirs=()
for scope in main test; do
    out=$T/classes
    [ "$scope" = test ] && out=$T/test-classes
    for aar in "$T"/aar/"$scope"/*.aar; do
        name=$(basename "$aar" .aar)
        dir=$T/aar/$scope/$name
        [ "$scope" = test ] && [ -f "$T/aar/main/$name.aar" ] && continue
        if [ ! -d "$dir" ]; then
            unzip -qo "$aar" -d "$dir"
            for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
                unzip -qo "$jar" -d "$out" -x 'META-INF/MANIFEST.MF'
            done
        fi
        [ "$scope" = main ] || continue
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && packages+=("$pkg")
        if [ -d "$dir/res" ]; then
            # aapt1 knows neither API 31's android:lStar, nor <id/> as a values tag, nor a
            # format on an android: attr.
            fixed=$T/res/$name
            if [ ! -d "$fixed" ]; then
                cp -r "$dir/res" "$fixed"
                for xml in "$fixed"/values*/*.xml; do
                    sed -i -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|g' \
                        -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
                        -e 's|\(<attr name="android:[^"]*"\) format="[^"]*"|\1|g' \
                        -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' "$xml"
                done
            fi
            res_dirs+=(-S "$fixed")
        fi
    done
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
    -S src/main/res "${res_dirs[@]}" "${assets[@]}" -J "$T/generated-sources/aapt" \
    --extra-packages "$extra" -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.oplus.portrait
EOF

# Native stand-ins: stubs/native/<name>.c becomes target/native/lib<name>.so.
for c in stubs/native/*.c; do
    name=$(basename "$c" .c)
    gcc -shared -fPIC -O2 -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
        -o "$T/native/lib$name.so" "$c" -lm
done

