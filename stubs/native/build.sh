#!/bin/sh
# Stands in for the build of the app's native "encryption" library: compiles
# stubs/native/encryption.c for this machine (x86_64 or arm64 Linux) into
# target/native/libencryption.so under the repository root, for the JVM tests
# (-Djava.library.path=target/native). Uses JAVA_HOME, else the JDK of the javac on PATH.
set -eu

ROOT=$(cd "$(dirname "$0")/../.." && pwd)
SRC="$ROOT/stubs/native/encryption.c"
OUT="$ROOT/target/native/libencryption.so"

jdk=""
if [ -n "${JAVA_HOME:-}" ] && [ -f "$JAVA_HOME/include/jni.h" ]; then
    jdk=$JAVA_HOME
elif command -v javac >/dev/null 2>&1; then
    jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
fi
if [ -z "$jdk" ] || [ ! -f "$jdk/include/jni.h" ]; then
    echo "build.sh: no jni.h found; set JAVA_HOME to a JDK" >&2
    exit 1
fi
md=$(dirname "$(find "$jdk/include" -name jni_md.h | head -n 1)")

# The key compiled in must be the one the stand-in server's private key pairs with.
key=$(grep -v '^#' "$ROOT/stubs/server/data/rsa_public_x509.b64" | tr -d ' \r\n')
if ! grep -q "\"$key\"" "$SRC"; then
    echo "build.sh: the key in encryption.c is not stubs/server/data/rsa_public_x509.b64" >&2
    exit 1
fi

mkdir -p "$(dirname "$OUT")"
${CC:-gcc} -shared -fPIC -O2 -Wall -Wextra -I"$jdk/include" -I"$md" -o "$OUT" "$SRC"
echo "$OUT"
