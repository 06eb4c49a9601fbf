#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied to
# target/aar (classes into target/classes, test-only ones into target/test-classes), then has aapt
# build R and target/resources.ap_ (resources, manifest, assets) for Robolectric.
set -e
cd "$(dirname "$0")/target"
rm -rf aar/x && mkdir aar/x
mkdir -p classes test-classes generated-sources/r
res=()
packages=()
for aar in aar/main/*.aar aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    out=classes
    if [ "${aar#aar/test/}" != "$aar" ]; then
        [ -e "aar/main/$name.aar" ] && continue
        out=test-classes
    fi
    unzip -qo "$aar" -d "aar/x/$name"
    unzip -qo "aar/x/$name/classes.jar" -d "$out"
    if [ "$out" = classes ]; then
        [ -n "$(ls -A "aar/x/$name/res" 2>/dev/null)" ] && res+=(-S "aar/x/$name/res")
        packages+=("$(grep -o 'package="[^"]*"' "aar/x/$name/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" \
    -J generated-sources/r -F resources.ap_
