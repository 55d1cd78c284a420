#!/bin/sh
# Starts MariaDB for the server stand-in, with its database bpr, user bpr (password bpr) and tables.
set -e
service mariadb start
mysql -uroot -e "CREATE DATABASE IF NOT EXISTS bpr; CREATE USER IF NOT EXISTS 'bpr'@'localhost' IDENTIFIED BY 'bpr'; GRANT ALL ON bpr.* TO 'bpr'@'localhost';"
mysql -uroot bpr < "$(dirname "$0")/schema.sql"
