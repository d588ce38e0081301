#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml). Maven puts no AAR on a class path, so this
# unpacks each AAR that the dependency plugin copied, puts its jars' classes into target/classes
# (test AARs into target/test-classes), and runs Debian's aapt over the app's and the libraries'
# resources: R.java for the app and each library package, and the resource APK that Robolectric
# loads through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r $T/generated-test-resources/com/android/tools

res_args=() packages=()
for scope in main test; do
    classes=$T/classes; [ $scope = test ] && classes=$T/test-classes
    for aar in $T/aar-files/$scope/*.aar; do
        [ -e "$aar" ] || continue
        dir=$T/aar/$(basename "$aar" .aar)
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d $classes
        done
        [ $scope = test ] && continue
        if [ -d "$dir/res" ]; then
            # aapt 1 rejects a format on a redeclared android: attribute (constraintlayout's values).
            find "$dir/res" -name '*.xml' -path '*values*' -exec \
                sed -i -E 's/<attr format="[^"]*" (name="android:)/<attr \1/g; s/(<attr name="android:[^"]*") format="[^"]*"/\1/g' {} +
            res_args+=(-S "$dir/res")
        fi
        package=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        # androidx.cardview's R is src/main/java/androidx/cardview/R.java, kept as it is.
        if [ -s "$dir/R.txt" ] && [ "$package" != androidx.cardview ]; then
            packages+=("$package")
        fi
    done
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I $FRAMEWORK \
    -S src/main/res "${res_args[@]}" -A src/main/assets \
    -J $T/generated-sources/r --extra-packages "$extra" \
    -F $T/resources.apk

cat > $T/generated-test-resources/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.apk
android_custom_package=com.solradex.livefamilytracker
PROPS
