#!/usr/bin/env bash
# Run by pom.xml (generate-sources): unpacks the support AARs that Maven copied to target/aar-files,
# puts their classes on the class paths, and makes R with Debian's aapt from src/main/res, stubs/res
# and the libraries' res/.
set -euo pipefail
t=target
packages=com.acegik.ace
res=()
for scope in compile test; do
	out=$t/classes
	[ $scope = test ] && out=$t/test-classes
	for aar in $t/aar-files/$scope/*.aar; do
		[ -e "$aar" ] || continue
		dir=$t/aar/$scope/$(basename "$aar" .aar)
		rm -rf "$dir"
		mkdir -p "$dir"
		unzip -qo "$aar" -d "$dir"
		for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
			[ -e "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$out"
		done
		if [ $scope = compile ]; then
			packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
			[ -d "$dir/res" ] && res+=(-S "$dir/res")
		fi
	done
done
mkdir -p $t/generated-sources/aapt
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
	-I /usr/share/android-framework-res/framework-res.apk \
	-S src/main/res -S stubs/res "${res[@]}" --extra-packages "$packages" \
	-J $t/generated-sources/aapt -F $t/resources.ap_
