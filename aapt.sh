#!/bin/bash
# Build step (generate-sources): unpacks the androidx .aar libraries that Maven copied to target/aars and
# target/test-aars, puts their classes on the class paths, and runs aapt over the app's and the libraries'
# resources: R classes for the app and each library, and target/resources.ap_ that Robolectric reads.
set -e
cd "$(dirname "$0")/target"
rm -rf aar generated-sources/r
mkdir -p aar classes test-classes generated-sources/r
args=()
packages=()
for kind in aars test-aars; do
    out=classes
    [ "$kind" = test-aars ] && out=test-classes
    for file in "$kind"/*.aar; do
        name=$(basename "$file" .aar)
        [ -d "aar/$name" ] && continue
        unzip -qo "$file" -d "aar/$name"
        for jar in "aar/$name"/classes.jar "aar/$name"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
        done
        if [ "$kind" = aars ]; then
            [ -d "aar/$name/res" ] && args+=(-S "aar/$name/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "aar/$name/AndroidManifest.xml" | head -1)")
        fi
    done
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S ../src/main/res "${args[@]}" -A ../src/main/assets \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J generated-sources/r -F resources.ap_
