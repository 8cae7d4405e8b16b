#!/bin/sh
# Backend replacement (stands in for the app's backend, not available): compiles stubs/backend
# into target/backend and serves it on 127.0.0.1:PORT (default 8080). Usage: stubs/backend/run.sh PORT
set -e
cd "$(dirname "$0")"
GSON="$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar"
[ -f "$GSON" ] || mvn -q dependency:get -Dartifact=com.google.code.gson:gson:2.10.1
rm -rf target/backend && mkdir -p target/backend
javac -encoding UTF-8 -nowarn -cp "$GSON" -d target/backend $(find src/main/java -name '*.java')
cp -R src/main/resources/. target/backend/
exec java -Djava.awt.headless=true -cp "target/backend:$GSON" com.zentaro.backend.BackendServer "${1:-8080}"
